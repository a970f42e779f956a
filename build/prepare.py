#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml):
1. lays target/src-main: src/main/java less the files still excluded in pom.xml;
2. unzips the classes of every AAR into target/classes (main scope) or target/test-classes;
3. runs Debian's aapt over the app's and the AARs' resources: R.java for the app, for
   app.onboarding and for every AAR package, and target/app-res.ap_ for Robolectric;
4. writes Robolectric's com/android/tools/test_config.properties."""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), ".."))
T = os.path.join(ROOT, "target")
APP_PACKAGE = "ar.com.sportnutrition.club"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"


def lay_sources(excluded):
    src, dst = os.path.join(ROOT, "src/main/java"), os.path.join(T, "src-main")
    shutil.rmtree(dst, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel in excluded or f in excluded:
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(d, f), os.path.join(dst, rel))


def unpack_aars():
    main = {os.path.basename(p) for p in glob.glob(os.path.join(T, "aar/main/*.aar"))}
    aars = []
    for p in sorted(glob.glob(os.path.join(T, "aar/all/*.aar"))):
        name = os.path.basename(p)[:-4]
        out = os.path.join(T, "aar-x", name)
        if not os.path.isdir(out):
            with zipfile.ZipFile(p) as z:
                z.extractall(out + ".tmp")
            os.rename(out + ".tmp", out)
        dest = os.path.join(T, "classes" if name + ".aar" in main else "test-classes")
        stamp = os.path.join(out, ".unpacked-" + os.path.basename(dest))
        if not os.path.exists(stamp):
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs/*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(dest, [n for n in z.namelist() if not n.startswith("META-INF/versions/")])
            open(stamp, "w").close()
        if name + ".aar" in main:
            aars.append(out)
    return aars


def aar_package(d):
    return ET.parse(os.path.join(d, "AndroidManifest.xml")).getroot().get("package")


def copy_res(aars):
    """aapt v1 reads neither <id name=.../> nor attributes newer than the framework APK."""
    dirs = []
    for d in aars:
        res = os.path.join(d, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        out = os.path.join(T, "aar-res", os.path.basename(d))
        if not os.path.isdir(out):
            shutil.copytree(res, out)
            for f in glob.glob(os.path.join(out, "values*/*.xml")):
                s = open(f, encoding="utf-8").read()
                s2 = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', s)
                s2 = re.sub(r"<id name=\"([^\"]+)\">[^<]*</id>", r'<item type="id" name="\1"/>', s2)
                if s2 != s:
                    open(f, "w", encoding="utf-8").write(s2)
        dirs.append(out)
    return dirs


def drop_attribute(dirs, attr):
    for d in dirs:
        for f in glob.glob(os.path.join(d, "**/*.xml"), recursive=True):
            lines = open(f, encoding="utf-8").read().split("\n")
            kept = [l for l in lines if f"android:{attr}" not in l]
            if len(kept) != len(lines):
                open(f, "w", encoding="utf-8").write("\n".join(kept))


def run_aapt(aars, res_dirs):
    packages = [APP_PACKAGE, "app.onboarding"]
    for d in aars:
        p = aar_package(d)
        if p and p not in packages:
            packages.append(p)
    gen = os.path.join(T, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-S", os.path.join(ROOT, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    for a in [os.path.join(ROOT, "src/main/assets")] + [os.path.join(d, "assets") for d in aars]:
        if os.path.isdir(a):
            cmd += ["-A", a]
    cmd += ["-I", FRAMEWORK, "-J", gen, "--extra-packages", ":".join(packages[1:]),
            "-F", os.path.join(T, "app-res.ap_")]
    for _ in range(50):
        r = subprocess.run(cmd, capture_output=True, text=True)
        if r.returncode == 0:
            break
        missing = set(re.findall(r"No resource identifier found for attribute '([^']+)' in package 'android'", r.stderr))
        missing |= set(re.findall(r"Error: No resource found that matches the given name: attr 'android:([^']+)'", r.stderr))
        missing |= set(re.findall(r"unable to find attribute android:(\w+)", r.stderr))
        if not missing:
            sys.exit("aapt failed:\n" + r.stderr)
        for a in missing:
            drop_attribute(res_dirs, a)
    else:
        sys.exit("aapt failed:\n" + r.stderr)
    # Fields that the AARs' R.txt still name but aapt v1 could not make (dropped attributes).
    for d in aars:
        rtxt, p = os.path.join(d, "R.txt"), aar_package(d)
        if not os.path.exists(rtxt) or not p:
            continue
        rjava = os.path.join(gen, p.replace(".", "/"), "R.java")
        src = open(rjava).read()
        add = {}
        for line in open(rtxt):
            m = re.match(r"int(\[\])? (\w+) (\w+) (.*)", line.strip())
            if not m:
                continue
            arr, typ, name, val = m.groups()
            if not re.search(rf"public static final class {typ} \{{", src):
                add.setdefault(typ, []).append((arr, name, val))
                continue
            block = src[src.index(f"public static final class {typ} {{"):]
            block = block[:block.index("\n    }")]
            if not re.search(rf"\b{name}\s*=", block):
                add.setdefault(typ, []).append((arr, name, val))
        for typ, fields in add.items():
            body = "".join(f"        public static final int[] {n} = {{ {v.strip('{} ')} }};\n" if a
                           else f"        public static int {n} = {v};\n" for a, n, v in fields)
            if f"public static final class {typ} {{" in src:
                src = src.replace(f"public static final class {typ} {{\n", f"public static final class {typ} {{\n{body}", 1)
            else:
                src = src[:src.rindex("}")] + f"    public static final class {typ} {{\n{body}    }}\n}}\n"
        open(rjava, "w").write(src)


def test_config():
    d = os.path.join(T, "test-classes/com/android/tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.join(ROOT, 'src/main/AndroidManifest.xml')}\n")
        f.write(f"android_resource_apk={os.path.join(T, 'app-res.ap_')}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    excluded = set((sys.argv[1] if len(sys.argv) > 1 else "").split())
    lay_sources(excluded)
    aars = unpack_aars()
    run_aapt(aars, copy_res(aars))
    test_config()
