#!/usr/bin/env python3
"""Computes the whole dependency closure once, with Gradle's rule (the highest version wins,
BOM and module constraints count), from the short lists ROOTS and TEST_ROOTS below, and writes
it into pom.xml between the closure markers: every artifact with its type (aar or jar) and a
*:* exclusion, since Maven reads Gradle-published androidx POMs badly. Metadata comes through
mvn from Maven Central into the local repository. Run it again only when a root changes."""
import json, os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

ROOTS = """
androidx.compose:compose-bom:2026.09.00:platform
org.jetbrains.kotlin:kotlin-stdlib:2.4.21
androidx.compose.ui:ui:1.12.1
androidx.compose.foundation:foundation:1.12.1
androidx.compose.material3:material3:1.4.0
androidx.compose.material:material:1.12.1
androidx.compose.material:material-icons-core:1.7.8
androidx.activity:activity-compose:1.13.0
androidx.core:core-ktx:1.18.0
androidx.lifecycle:lifecycle-runtime-compose:2.9.4
androidx.savedstate:savedstate:1.3.2
androidx.datastore:datastore-preferences:1.2.1
androidx.work:work-runtime:2.11.2
androidx.credentials:credentials:1.6.0
com.google.android.libraries.identity.googleid:googleid:1.2.1
org.jetbrains.kotlinx:kotlinx-coroutines-android:1.9.0
org.jetbrains.kotlinx:kotlinx-coroutines-play-services:1.9.0
com.google.android.gms:play-services-tasks:18.4.1
com.google.android.gms:play-services-base:18.5.0
com.google.mlkit:barcode-scanning:17.3.0
com.facebook.android:facebook-login:17.0.0
"""
TEST_ROOTS = """
org.robolectric:robolectric:4.18.1
androidx.compose.ui:ui-test-junit4:1.12.1
androidx.compose.ui:ui-test-manifest:1.12.1
androidx.test:core:1.7.0
androidx.test.ext:junit:1.3.0
androidx.test.espresso:espresso-core:3.5.0
org.hamcrest:hamcrest-library:1.3
junit:junit:4.13.2
"""
# Left to the pom itself: the Android classes come from android-all (provided).
SKIP = {"org.robolectric:android-all", "org.robolectric:android-all-instrumented"}
# Versions held where Gradle's rule would pick another (native libraries for Arm and x86_64).
PINS = {"org.robolectric:nativeruntime-dist-compat": "1.0.19",
        # ListenableFuture itself for the main code; the empty 9999 version defers to Guava, a test dependency here.
        "com.google.guava:listenablefuture": "1.0"}
REPO = os.path.expanduser("~/.m2/repository")
POM_NS = "{http://maven.apache.org/POM/4.0.0}"


def vkey(v):
    parts = re.split(r"[.\-_+]", v)
    out = []
    for p in parts:
        m = re.match(r"^(\d+)(.*)$", p)
        if m:
            out.append((2, int(m.group(1)), ""))
            if m.group(2):
                out.append((0, 0, m.group(2).lower()))
        else:
            out.append((0, 0, p.lower()))
    return out + [(1, 0, "")]  # a release sorts above its qualifiers


def vmax(vs):
    return max(vs, key=vkey)


def path(g, a, v, ext):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.{ext}")


MISSING = set()


def have(g, a, v, ext):
    """True when the file is in the local repository; else notes it for the next batch fetch."""
    p = path(g, a, v, ext)
    if os.path.exists(p):
        return True
    if not os.path.exists(p + ".lastUpdated"):
        MISSING.add((g, a, v, ext))
    return False


def fetch(items):
    """items: (g, a, v, ext); downloads the missing ones with mvn in one batch."""
    items = [i for i in items if not os.path.exists(path(*i))
             and not os.path.exists(path(*i) + ".lastUpdated")]
    for _ in range(20):
        if not items:
            break
        with tempfile.TemporaryDirectory() as d:
            deps = "".join(
                f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                f"<type>{e}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                f"</exclusion></exclusions></dependency>" for g, a, v, e in items)
            open(os.path.join(d, "pom.xml"), "w").write(
                '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                f"<groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}"
                "</dependencies></project>")
            subprocess.run(["mvn", "-B", "-q", "dependency:resolve"], cwd=d, capture_output=True)
        items = [i for i in items if not os.path.exists(path(*i))
                 and not os.path.exists(path(*i) + ".lastUpdated")]


def clean_version(v):
    if not v:
        return None
    m = re.match(r"^[\[(]\s*([^,\])]*)", v)
    return (m.group(1) if m else v).strip() or None


def read_pom(g, a, v, depth=0):
    p = path(g, a, v, "pom")
    if not have(g, a, v, "pom"):
        return None
    root = ET.parse(p).getroot()
    t = lambda e, n: (e.findtext(POM_NS + n) or "").strip()
    props = {"project.version": v, "project.groupId": g, "version": v}
    managed = {}
    par = root.find(POM_NS + "parent")
    if par is not None and depth < 4:
        pp = read_pom(t(par, "groupId"), t(par, "artifactId"), t(par, "version"), depth + 1)
        if pp is None:
            return None
        if pp:
            props.update(pp["props"])
            managed.update(pp["managed"])
        props["project.parent.version"] = t(par, "version")
    pr = root.find(POM_NS + "properties")
    if pr is not None:
        for e in pr:
            props[e.tag.replace(POM_NS, "")] = (e.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
    for d in root.findall(f"{POM_NS}dependencyManagement/{POM_NS}dependencies/{POM_NS}dependency"):
        managed[f"{sub(t(d, 'groupId'))}:{sub(t(d, 'artifactId'))}"] = sub(t(d, "version"))
    deps = []
    for d in root.findall(f"{POM_NS}dependencies/{POM_NS}dependency"):
        if t(d, "scope") in ("test", "provided", "system") or t(d, "optional") == "true":
            continue
        ga = f"{sub(t(d, 'groupId'))}:{sub(t(d, 'artifactId'))}"
        ver = sub(t(d, "version")) or managed.get(ga)
        deps.append((ga, clean_version(ver), False))
    return {"props": props, "managed": managed, "deps": deps,
            "packaging": t(root, "packaging") or "jar",
            "gradle": "published-with-gradle-metadata" in open(p).read()}


def runtime_variant(m):
    vs = [x for x in m.get("variants", []) if x.get("attributes", {}).get("org.gradle.usage") == "java-runtime"
          and x["attributes"].get("org.gradle.category", "library") in ("library", "platform")]
    for pref in ("androidJvm", "jvm", None):
        for x in vs:
            if pref is None or x["attributes"].get("org.jetbrains.kotlin.platform.type") == pref or \
                    (pref == "androidJvm" and x["attributes"].get("org.gradle.jvm.environment") == "android"):
                return x
    return None


def meta(g, a, v, cache={}):
    """-> dict(deps=[(ga, version, is_platform)], constraints=[(ga, version)], redirect, ext)"""
    key = (g, a, v)
    if key in cache:
        return cache[key]
    pom = read_pom(g, a, v)
    res = {"deps": [], "constraints": [], "redirect": None, "ext": "jar"}
    if pom is None:
        if MISSING:
            return res
        print(f"warning: no pom for {g}:{a}:{v}", file=sys.stderr)
        cache[key] = res
        return res
    res["ext"] = "aar" if pom["packaging"] == "aar" else "jar"
    if pom["packaging"] == "pom":
        res["ext"] = None
    if pom["gradle"] and not have(g, a, v, "module") and MISSING:
        return res
    mp = path(g, a, v, "module")
    if os.path.exists(mp):
        m = json.load(open(mp))
        var = runtime_variant(m)
        if var is None:  # a BOM: constraints only
            var = next((x for x in m.get("variants", []) if x.get("dependencyConstraints")), {})
        if "available-at" in var:
            at = var["available-at"]
            res["redirect"] = (at["group"], at["module"], at["version"])
            res["ext"] = None
        else:
            for d in var.get("dependencies", []):
                vv = d.get("version", {})
                ver = vv.get("strictly") or vv.get("requires") or vv.get("prefers")
                plat = d.get("attributes", {}).get("org.gradle.category") == "platform"
                res["deps"].append((f"{d['group']}:{d['module']}", clean_version(ver), plat))
            for d in var.get("dependencyConstraints", []):
                vv = d.get("version", {})
                ver = vv.get("strictly") or vv.get("requires") or vv.get("prefers")
                if ver:
                    res["constraints"].append((f"{d['group']}:{d['module']}", clean_version(ver)))
            files = var.get("files", [])
            if files:
                res["ext"] = files[0]["name"].rsplit(".", 1)[-1]
            elif var.get("attributes", {}).get("org.gradle.category") == "platform" or not files:
                res["ext"] = None if not files else res["ext"]
    else:
        res["deps"] = pom["deps"]
        if pom["packaging"] == "pom":
            res["constraints"] = [(ga, clean_version(v)) for ga, v in pom["managed"].items() if v]
    cache[key] = res
    return res


def resolve(roots):
    cand = {}    # ga -> versions asked for by edges in the graph
    cons = {}    # ga -> versions asked for by constraints
    for r in roots:
        g, a, v = r.split(":")[:3]
        cand.setdefault(f"{g}:{a}", set()).add(v)
    plats = {f"{r.split(':')[0]}:{r.split(':')[1]}" for r in roots if r.endswith(":platform")}
    for _ in range(200):
        sel = {}
        for ga in cand:
            sel[ga] = vmax(cand[ga] | cons.get(ga, set()))
        new_cand, new_cons, seen, order = {}, {}, set(), []
        queue = [f"{r.split(':')[0]}:{r.split(':')[1]}" for r in roots]
        for ga in queue:
            new_cand.setdefault(ga, set()).update(cand[ga])
        while queue:
            ga = queue.pop(0)
            if ga in seen or ga in SKIP:
                continue
            seen.add(ga)
            vs = new_cand[ga] | new_cons.get(ga, set()) | cons.get(ga, set())
            v = sel.get(ga) or (vmax(vs) if vs else None)
            if v is None:
                print(f"warning: no version for {ga}", file=sys.stderr)
                continue
            g, a = ga.split(":")
            md = meta(g, a, v)
            for cga, cv in md["constraints"]:
                new_cons.setdefault(cga, set()).add(cv)
            edges = list(md["deps"])
            if md["redirect"]:
                rg, ra, rv = md["redirect"]
                edges.append((f"{rg}:{ra}", rv, False))
            for dga, dv, plat in edges:
                if dv:
                    new_cand.setdefault(dga, set()).add(dv)
                else:
                    new_cand.setdefault(dga, set())
                if plat:
                    plats.add(dga)
                queue.append(dga)
            order.append(ga)
        for ga in new_cand:  # versions only from constraints
            if not new_cand[ga] and new_cons.get(ga):
                new_cand[ga] = set(new_cons[ga])
        if MISSING:
            fetch(sorted(MISSING))
            MISSING.clear()
            meta.__defaults__[0].clear()
            print(f"fetched a batch; {len(seen)} nodes so far", file=sys.stderr)
            continue
        stable = new_cand == cand and new_cons == cons
        cand, cons = new_cand, new_cons
        if stable:
            break
    out = {}
    for ga in sorted(seen):
        if not cand[ga] | cons.get(ga, set()):
            continue
        v = PINS.get(ga) or vmax(cand[ga] | cons.get(ga, set()))
        g, a = ga.split(":")
        ext = meta(g, a, v)["ext"]
        if ext in ("aar", "jar"):
            out[ga] = (v, ext)
    return out


def main():
    roots = ROOTS.split()
    main_set = resolve(roots)
    all_set = resolve(roots + TEST_ROOTS.split())
    lines = []
    for ga, (v, ext) in sorted(all_set.items()):
        g, a = ga.split(":")
        scope = "" if ga in main_set else "<scope>test</scope>"
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                     f"<type>{ext}</type>{scope}<exclusions><exclusion><groupId>*</groupId>"
                     f"<artifactId>*</artifactId></exclusion></exclusions></dependency>")
    pom = open(os.path.join(os.path.dirname(__file__), "..", "pom.xml")).read()
    pom = re.sub(r"(<!-- closure:begin -->\n).*?(\s*<!-- closure:end -->)",
                 lambda m: m.group(1) + "\n".join(lines) + m.group(2), pom, flags=re.S)
    open(os.path.join(os.path.dirname(__file__), "..", "pom.xml"), "w").write(pom)
    print(f"{len(all_set)} artifacts, {len(main_set)} in main scope")


if __name__ == "__main__":
    main()
