/*
 * Holds one ticket order as it arrives in JSON: the order's identifiers and status, the seller's
 * company and bank details, the buyer's billing and shipping addresses, the payment type and cost,
 * mail and lifecycle timestamps, and the price amounts. Jackson maps each snake_case key to its
 * camelCase property through the @JsonProperty names. The keys id, status, number, price and vat
 * need no annotation because they already match. Every property is nullable and defaults to null,
 * so a key that is absent from the payload simply leaves that property null. As a Model<Long>, the
 * order exposes its id through the shared model contract.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Ignoring unknown properties lets the payload carry keys with no matching property here without
 * failing deserialization; those values are dropped. Each amount is stored twice, as a Double and
 * as a preformatted String such as price and priceFormatted. Nothing in the class derives one from
 * the other or checks that they agree, so callers must pick the one they need. Being a data class,
 * equals and hashCode compare every property, including Doubles and Dates. Two orders with the
 * same id but different timestamps are therefore unequal.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TicketOrder(
        override val id: Long? = null,

        @JsonProperty("user_id")
        val userId: Long? = null,

        @JsonProperty("order_user_id")
        val orderUserId: Long? = null,

        @JsonProperty("checkout_id")
        val checkoutId: Long? = null,

        @JsonProperty("currency_id")
        val currencyId: Long? = null,

        val status: String? = null,

        val number: String? = null,

        @JsonProperty("seller_company_name")
        val sellerCompanyName: String? = null,

        @JsonProperty("seller_id_number")
        val sellerIdNumber: String? = null,

        @JsonProperty("seller_vat_number")
        val sellerVatNumber: String? = null,

        @JsonProperty("seller_email")
        val sellerEmail: String? = null,

        @JsonProperty("seller_phone")
        val sellerPhone: String? = null,

        @JsonProperty("seller_street")
        val sellerStreet: String? = null,

        @JsonProperty("seller_postal_code")
        val sellerPostalCode: String? = null,

        @JsonProperty("seller_city")
        val sellerCity: String? = null,

        @JsonProperty("seller_country_id")
        val sellerCountryId: Long? = null,

        @JsonProperty("seller_country_name")
        val sellerCountryName: String? = null,

        @JsonProperty("seller_bank_name")
        val sellerBankName: String? = null,

        @JsonProperty("seller_bank_swift_code")
        val sellerBankSwiftCode: String? = null,

        @JsonProperty("seller_iban_number")
        val sellerIbanNumber: String? = null,

        @JsonProperty("user_billing_address_first_name")
        val userBillingAddressFirstName: String? = null,

        @JsonProperty("user_billing_address_last_name")
        val userBillingAddressLastName: String? = null,

        @JsonProperty("user_billing_address_company_name")
        val userBillingAddressCompanyName: String? = null,

        @JsonProperty("user_billing_address_id_number")
        val userBillingAddressIdNumber: String? = null,

        @JsonProperty("user_billing_address_vat_number")
        val userBillingAddressVatNumber: String? = null,

        @JsonProperty("user_billing_address_email")
        val userBillingAddressEmail: String? = null,

        @JsonProperty("user_billing_address_phone")
        val userBillingAddressPhone: String? = null,

        @JsonProperty("user_billing_address_street")
        val userBillingAddressStreet: String? = null,

        @JsonProperty("user_billing_address_postal_code")
        val userBillingAddressPostalCode: String? = null,

        @JsonProperty("user_billing_address_city")
        val userBillingAddressCity: String? = null,

        @JsonProperty("user_billing_address_country_id")
        val userBillingAddressCountryId: Long? = null,

        @JsonProperty("user_billing_address_country_name")
        val userBillingAddressCountryName: String? = null,

        @JsonProperty("user_shipping_address_first_name")
        val userShippingAddressFirstName: String? = null,

        @JsonProperty("user_shipping_address_last_name")
        val userShippingAddressLastName: String? = null,

        @JsonProperty("user_shipping_address_phone")
        val userShippingAddressPhone: String? = null,

        @JsonProperty("user_shipping_address_street")
        val userShippingAddressStreet: String? = null,

        @JsonProperty("user_shipping_address_postal_code")
        val userShippingAddressPostalCode: String? = null,

        @JsonProperty("user_shipping_address_city")
        val userShippingAddressCity: String? = null,

        @JsonProperty("user_shipping_address_country_id")
        val userShippingAddressCountryId: Long? = null,

        @JsonProperty("user_shipping_address_country_name")
        val userShippingAddressCountryName: String? = null,

        @JsonProperty("payment_type")
        val paymentType: String? = null,

        @JsonProperty("payment_cost")
        val paymentCost: Double? = null,

        @JsonProperty("payment_cost_vat_rate")
        val paymentCostVatRate: Double? = null,

        @JsonProperty("mail_sent_at")
        val mailSentAt: Date? = null,

        @JsonProperty("mail_sent_failure")
        val mailSentFailure: Boolean? = null,

        @JsonProperty("paid_at")
        val paidAt: Date? = null,

        @JsonProperty("expires_at")
        val expiresAt: Date? = null,

        @JsonProperty("created_at")
        val createdAt: Date? = null,

        @JsonProperty("updated_at")
        val updatedAt: Date? = null,

        @JsonProperty("deleted_at")
        val deletedAt: Date? = null,

        val price: Double? = null,

        @JsonProperty("price_formatted")
        val priceFormatted: String? = null,

        val vat: Double? = null,

        @JsonProperty("vat_formatted")
        val vatFormatted: String? = null,

        @JsonProperty("price_without_vat")
        val priceWithoutVat: Double? = null,

        @JsonProperty("price_without_vat_formatted")
        val priceWithoutVatFormatted: String? = null,

        @JsonProperty("payment_cost_formatted")
        val paymentCostFormatted: String? = null,

        @JsonProperty("payment_cost_without_vat")
        val paymentCostWithoutVat: Double? = null,

        @JsonProperty("payment_cost_without_vat_formatted")
        val paymentCostWithoutVatFormatted: String? = null,

        @JsonProperty("payment_cost_vat")
        val paymentCostVat: Double? = null,

        @JsonProperty("payment_cost_vat_formatted")
        val paymentCostVatFormatted: String? = null
) : Model<Long> {
    // Kotlin has no static members, so the version constant lives in the companion object. A const
    // there compiles to a static final field on TicketOrder itself.
    companion object {
        /**
         * Java serialization reads this field, when the type is serialized, to check that a stored
         * order and the current class match. Changing the value, or reordering how the class is
         * serialized without keeping it, makes previously written orders fail to deserialize with
         * an InvalidClassException. It must remain a Long constant.
         */
        private const val serialVersionUID: Long = 4057212541661402532
    }
}
