package sk.callevia.common.data

/** Marker interface for data repositories. */
interface Repository
