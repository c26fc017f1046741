#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml and ../shared/BUILD.md).

1. Unpacks the classes of every AAR (classes.jar and libs/*.jar) into target/classes, or into
   target/test-classes for the test-only AARs.
2. Links the resources with Debian's aapt against framework-res.apk: the app's res first, then each
   AAR's res (rewritten for aapt1), giving R for sk.callevia.partner and sk.callevia.common.
3. Writes the R class of each library that reads its own R, from the library's R.txt with the ids
   of aapt's table.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "sk.callevia.partner"
EXTRA_PACKAGES = ["sk.callevia.common"]
# androidx.cardview's R is a file of the first commit (src/main/java/androidx/cardview/R.java).
OWN_R = {"androidx.cardview"}


def read_paths(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p]


def unpack_jar(jar_bytes_or_path, dest, modules):
    with zipfile.ZipFile(jar_bytes_or_path) as jar:
        for info in jar.infolist():
            name = info.filename
            if info.is_dir():
                continue
            if name.startswith("META-INF/") and name.endswith(".kotlin_module"):
                if name in modules:
                    sys.exit("two jars ship " + name)
                modules.add(name)
            if name.startswith("META-INF/") and not name.endswith(".kotlin_module"):
                continue
            jar.extract(info, dest)


def rewrite_res(src, dst):
    """Copies a res folder, rewriting the three constructs that aapt1 refuses."""
    for folder, _, files in os.walk(src):
        rel = os.path.relpath(folder, src)
        is_values = rel.split(os.sep)[0].startswith("values")
        for name in files:
            out_dir = os.path.join(dst, rel)
            os.makedirs(out_dir, exist_ok=True)
            path = os.path.join(folder, name)
            if not name.endswith(".xml"):
                shutil.copy2(path, os.path.join(out_dir, name))
                continue
            text = open(path, encoding="utf-8").read()
            if is_values:
                text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                              lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(os.path.join(out_dir, name), "w", encoding="utf-8").write(text)


def aar_package(folder):
    manifest = os.path.join(folder, "AndroidManifest.xml")
    if not os.path.exists(manifest):
        return None
    match = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return match.group(1) if match else None


def parse_symbols(path):
    """Reads an R.txt: {(type, name): (java type, value)}."""
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, wanted, table, out_root):
    by_type = {}
    for (kind, name), (java_type, _) in wanted.items():
        if (kind, name) in table:
            by_type.setdefault(kind, []).append((name, java_type, table[(kind, name)][1]))
    lines = ["package %s;" % package, "", "public final class R {"]
    for kind in sorted(by_type):
        lines.append("  public static final class %s {" % kind)
        for name, java_type, value in sorted(by_type[kind]):
            if java_type == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static final int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    out = os.path.join(out_root, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def main():
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    aar_root = os.path.join(TARGET, "aars")
    res_root = os.path.join(TARGET, "aar-res")
    for d in (aar_root, res_root):
        shutil.rmtree(d, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)

    main_aars = read_paths("aar-compile.txt")
    test_aars = [p for p in read_paths("aar-test.txt") if p not in main_aars]
    modules = set()
    res_dirs = []
    libraries = []
    for index, aar in enumerate(main_aars + test_aars):
        folder = os.path.join(aar_root, "%03d-%s" % (index, os.path.basename(aar)[:-4]))
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        dest = classes if aar in main_aars else test_classes
        jars = [os.path.join(folder, "classes.jar")]
        libs = os.path.join(folder, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                unpack_jar(jar, dest, modules)
        if aar in main_aars:
            res = os.path.join(folder, "res")
            if os.path.isdir(res) and os.listdir(res):
                rewritten = os.path.join(res_root, os.path.basename(folder))
                rewrite_res(res, rewritten)
                res_dirs.append(rewritten)
            package = aar_package(folder)
            r_txt = os.path.join(folder, "R.txt")
            if package and os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
                libraries.append((package, r_txt))

    android = os.path.join(TARGET, "android")
    r_out = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(android, exist_ok=True)
    os.makedirs(r_out, exist_ok=True)
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
               "-I", FRAMEWORK, "-S", os.path.join(ROOT, "src", "main", "res")]
    for res in res_dirs:
        command += ["-S", res]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    command += ["--extra-packages", ":".join(EXTRA_PACKAGES), "--output-text-symbols", android,
                "-J", r_out, "-F", os.path.join(android, "resources.ap_")]
    result = subprocess.run(command)
    if result.returncode != 0:
        sys.exit("aapt failed")

    table = parse_symbols(os.path.join(android, "R.txt"))
    done = {APP_PACKAGE} | set(EXTRA_PACKAGES) | OWN_R
    for package, r_txt in libraries:
        if package in done:
            continue
        done.add(package)
        write_r(package, parse_symbols(r_txt), table, r_out)

    config_dir = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as config:
        config.write("android_merged_manifest=%s\n" % manifest)
        config.write("android_resource_apk=%s\n" % os.path.join(android, "resources.ap_"))
        if os.path.isdir(assets):
            config.write("android_merged_assets=%s\n" % assets)
        config.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
