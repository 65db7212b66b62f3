#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks every AAR the pom resolves (target/aars-main.txt, target/aars-test.txt) and puts its
   classes.jar and libs/*.jar into target/classes (test-only AARs into target/test-classes).
2. Maps the Android support names that arouter-api 1.5.2 and SmartRefreshLayout still use onto AndroidX, as Gradle's
   Jetifier does on a phone build (a rewrite of the class files' constant pools).
3. Copies the app's and the AARs' res folders, rewrites what Debian's aapt1 cannot read, and runs
   `aapt package`: R classes for the app and every library and in-house package into
   target/generated-sources/aapt, the resource APK, and Robolectric's test_config.properties.
4. Copies src/main/java without the excluded files (the pom's `excluded.sources`) to
   target/main-java, which kotlinc and javac compile.
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

BASE = os.path.abspath(sys.argv[1])
# Maven reads "$$" in a property as "$": names are compared with each run of "$" as one.
EXCLUDED = {re.sub(r"\$+", "$", p) for p in " ".join(sys.argv[2:]).split()}
TARGET = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Packages whose R the in-house code imports; all share the app's resources.
IN_HOUSE_R = ["com.norribex.cembasemodule", "com.norribex.login", "com.norribex.appupgrade",
              "com.example.cem.temyunhttp", "com.norribex.smartdb", "com.velvonex.cameralibrary",
              "com.velvonex.qrcode", "com.norribex.evblesdk"]
JETIFY = [(b"android/support/v4/app/ActivityOptionsCompat", b"androidx/core/app/ActivityOptionsCompat"),
          (b"android/support/v4/app/ActivityCompat", b"androidx/core/app/ActivityCompat"),
          (b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"),
          (b"android/support/v4/content/ContextCompat", b"androidx/core/content/ContextCompat"),
          (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
          (b"android/support/v4/view/", b"androidx/core/view/"),
          (b"android/support/v4/widget/NestedScrollView", b"androidx/core/widget/NestedScrollView"),
          (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView"),
          (b"android/support/design/widget/AppBarLayout", b"com/google/android/material/appbar/AppBarLayout"),
          (b"android/support/design/widget/CoordinatorLayout", b"androidx/coordinatorlayout/widget/CoordinatorLayout"),
          (b"android/support/annotation/", b"androidx/annotation/")]
# The libraries whose class files still name the Android support library.
JETIFIED = [("com", "alibaba", "android", "arouter"), ("com", "scwang")]


def aar_list(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    with open(path) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p.endswith(".aar")]


def unpack(aar):
    """Extracts an AAR once into target/aars/<file name>; returns that folder."""
    out = os.path.join(TARGET, "aars", os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out + ".tmp")
        os.rename(out + ".tmp", out)
    return out


def jars_into(folder, dest):
    jars = [os.path.join(folder, "classes.jar")]
    libs = os.path.join(folder, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(dest)


def jetify_class(data):
    """Rewrites the CONSTANT_Utf8 entries of a class file; the rest of the file is unchanged."""
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i, changed = [data[:10]], 10, 1, False
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            new = text
            for old, repl in JETIFY:
                new = new.replace(old, repl)
            changed |= new != text
            out.append(bytes([1]) + struct.pack(">H", len(new)) + new)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + sizes[tag]])
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b"".join(out) if changed else None


def jetify(root):
    for folder, _, files in (w for parts in JETIFIED for w in os.walk(os.path.join(root, *parts))):
        for name in files:
            if name.endswith(".class"):
                path = os.path.join(folder, name)
                with open(path, "rb") as f:
                    new = jetify_class(f.read())
                if new:
                    with open(path, "wb") as f:
                        f.write(new)


def rewrite_values(text):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    return text


def copy_res(src, dest, macros):
    for folder, _, files in os.walk(src):
        rel = os.path.relpath(folder, src)
        top = rel.split(os.sep)[0]
        m = re.search(r"-v(\d+)(?:-|$)", top)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dest, rel), exist_ok=True)
        for name in files:
            path = os.path.join(folder, name)
            out = os.path.join(dest, rel, name)
            if not name.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            if top.startswith("values"):
                text = re.sub(r"<macro\s+name=\"[^\"]+\">[^<]*</macro>", "", rewrite_values(text))
            else:
                text = re.sub(r'\s+android:lStar="[^"]*"', "", text.replace('"@id/', '"@+id/'))
            for key, value in macros.items():
                text = text.replace('"%s"' % key, '"%s"' % value).replace(">%s<" % key, ">%s<" % value)
            with open(out, "w", encoding="utf-8") as f:
                f.write(text)


def macros_of(res_dirs):
    macros = {}
    for res in res_dirs:
        values = os.path.join(res, "values")
        if os.path.isdir(values):
            for name in os.listdir(values):
                if name.endswith(".xml"):
                    with open(os.path.join(values, name), encoding="utf-8") as f:
                        text = f.read()
                        for key, value in re.findall(r"<macro\s+name=\"([^\"]+)\">([^<]*)</macro>", text):
                            macros["@macro/" + key] = value
                        for key in re.findall(r'<dimen\s+name="([^"]+)">[^<]*%</dimen>', text):
                            macros["@dimen/" + key] = "@fraction/" + key
    return macros


def aar_package(folder):
    manifest = os.path.join(folder, "AndroidManifest.xml")
    if not os.path.exists(manifest):
        return None
    with open(manifest, encoding="utf-8") as f:
        m = re.search(r'package="([^"]+)"', f.read())
    return m.group(1) if m else None


def resources(main_aars):
    res_root = os.path.join(TARGET, "res")
    gen = os.path.join(TARGET, "generated-sources", "aapt")
    for d in (res_root, gen):
        shutil.rmtree(d, ignore_errors=True)
    os.makedirs(gen)
    app_res = os.path.join(BASE, "src", "main", "res")
    lib_res = [os.path.join(a, "res") for a in main_aars if os.path.isdir(os.path.join(a, "res"))]
    macros = macros_of(lib_res + [app_res])
    dirs = []
    if os.path.isdir(app_res):
        copy_res(app_res, os.path.join(res_root, "app"), macros)
        dirs.append(os.path.join(res_root, "app"))
    packages = list(IN_HOUSE_R)
    for a in main_aars:
        pkg = aar_package(a)
        if pkg and os.path.exists(os.path.join(a, "R.txt")) and pkg not in packages:
            packages.append(pkg)
        if os.path.isdir(os.path.join(a, "res")):
            dest = os.path.join(res_root, os.path.basename(a))
            copy_res(os.path.join(a, "res"), dest, macros)
            dirs.append(dest)
    manifest = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
           "-J", gen, "-F", apk, "--extra-packages", ":".join(packages)]
    if os.path.isdir(os.path.join(BASE, "src", "main", "assets")):
        cmd += ["-A", os.path.join(BASE, "src", "main", "assets")]
    for d in dirs:
        cmd += ["-S", d]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt package failed")
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.norribex.smartpower\n"
                % (manifest, apk))


def sources():
    src = os.path.join(BASE, "src", "main", "java")
    out = os.path.join(TARGET, "main-java")
    shutil.rmtree(out, ignore_errors=True)
    for folder, _, files in os.walk(src):
        rel = os.path.relpath(folder, src)
        for name in files:
            path = os.path.normpath(os.path.join(rel, name))
            if re.sub(r"\$+", "$", path) in EXCLUDED:
                continue
            os.makedirs(os.path.join(out, rel), exist_ok=True)
            shutil.copyfile(os.path.join(folder, name), os.path.join(out, path))


def main():
    main_aars = aar_list("aars-main.txt")
    test_aars = [a for a in aar_list("aars-test.txt") if a not in main_aars]
    classes = os.path.join(TARGET, "classes")
    shutil.rmtree(classes, ignore_errors=True)
    os.makedirs(classes)
    main_dirs = [unpack(a) for a in main_aars]
    for d in main_dirs:
        jars_into(d, classes)
    for a in test_aars:
        jars_into(unpack(a), os.path.join(TARGET, "test-classes"))
    jetify(classes)
    resources(main_dirs)
    sources()


if __name__ == "__main__":
    main()
