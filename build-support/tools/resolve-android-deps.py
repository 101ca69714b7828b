#!/usr/bin/env python3
"""Gradle-like resolution of Android (AAR + JAR) dependencies, for a Maven build.

Why: Maven cannot be trusted to resolve AndroidX/Material graphs:
  * some POMs (material 1.12.0, constraintlayout 2.1.4, ...) omit <type>aar</type>,
    so Maven looks for a .jar that does not exist;
  * AndroidX pins siblings with hard ranges ([1.7.0]) that collide under nearest-wins;
  * nearest-wins can pick an OLDER version than a library needs (Gradle picks the highest);
  * Gradle's 'implementation' deps are published as scope=runtime, so they would
    miss the compile classpath (KMP roots like androidx.annotation -> annotation-jvm).
So this script walks the POMs itself (highest version wins, compile+runtime scopes,
version ranges taken at their lower bound) and prints a flat <dependency> list, every
entry with its real type (aar/jar) and an exclusion of *:*, ready to paste into
android-libs/pom.xml. POMs missing from ~/.m2 are fetched with `mvn dependency:get`.

usage: resolve-android-deps.py g:a:v [g:a:v ...]  > deps-fragment.xml
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

sys.setrecursionlimit(10000)

M2 = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"
SKIP_SCOPES = {"test", "provided", "system", "import"}


def vkey(v):
    """Maven-ish ordering: numeric parts numerically; alpha < beta < rc < release."""
    main, _, qual = v.partition("-")
    nums = [int(x) if x.isdigit() else 0 for x in main.split(".")] + [0] * 4
    m = re.match(r"(alpha|beta|rc|dev|m)(\d*)", qual.lower())
    if m:
        rank = {"dev": 0, "m": 0, "alpha": 1, "beta": 2, "rc": 3}[m.group(1)]
        return (nums[:5], rank, int(m.group(2) or 0))
    return (nums[:5], 9, 0)


def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch(gav, ext="pom"):
    g, a, v = gav
    if os.path.exists(pom_path(g, a, v)[:-3] + ext):
        return gav, True
    for _ in range(2):  # concurrent mvn runs share ~/.m2; retry once
        r = subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:{ext}",
                            "-Dtransitive=false"], capture_output=True, text=True, cwd="/")
        if r.returncode == 0:
            return gav, True
    print(r.stdout[-2000:], file=sys.stderr)
    return gav, False


def kmp_targets(g, a, v):
    """Kotlin-multiplatform roots (e.g. androidx.annotation:annotation:1.6.0) ship an EMPTY jar and,
    in some versions, a POM without the dependency on the real -jvm/-android artifact; the Gradle
    .module file points to it ("available-at"). Prefer the Android variant, else the JVM one."""
    import json
    if not fetch((g, a, v), "module")[1]:
        return []
    m = json.load(open(pom_path(g, a, v)[:-3] + "module"))
    found = {}
    for var in m.get("variants", []):
        at = var.get("available-at")
        plat = var.get("attributes", {}).get("org.jetbrains.kotlin.platform.type")
        if at and "Runtime" in var.get("name", "") and plat in ("androidJvm", "jvm"):
            found.setdefault(plat, (at["group"], at["module"], at["version"]))
    t = found.get("androidJvm") or found.get("jvm")
    return [t] if t else []


def read_pom(g, a, v):
    text = open(pom_path(g, a, v), encoding="utf-8").read()
    root = ET.parse(pom_path(g, a, v)).getroot()
    props = {"project.version": v, "version": v, "project.groupId": g}
    p = root.find(NS + "properties")
    if p is not None:
        for e in p:
            props[e.tag.replace(NS, "")] = (e.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
    packaging = (root.findtext(NS + "packaging") or "jar").strip()
    deps, cons = [], []
    dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
    for d in (dm if dm is not None else []):
        v2 = sub((d.findtext(NS + "version") or "").strip()).strip("[]")
        if (d.findtext(NS + "scope") or "") != "import" and v2 and "${" not in v2 and "," not in v2:
            cons.append((sub(d.findtext(NS + "groupId")).strip(), sub(d.findtext(NS + "artifactId")).strip(), v2))
    ds = root.find(NS + "dependencies")
    for d in (ds if ds is not None else []):
        t = lambda n: sub((d.findtext(NS + n) or "").strip())
        scope = t("scope") or "compile"
        if scope in SKIP_SCOPES or t("optional") == "true":
            continue
        ver = t("version")
        m = re.match(r"^[\[(]\s*([^,\])]*)", ver)   # [1.7.0] or [1.6.1,1.6.1] or [1.0,2.0)
        if m:
            ver = m.group(1).strip()
        if not ver or "${" in ver:
            print(f"WARN {g}:{a}:{v}: unresolved version for {t('groupId')}:{t('artifactId')}", file=sys.stderr)
            continue
        deps.append((t("groupId"), t("artifactId"), ver))
    if "published-with-gradle-metadata" in text:
        for t in kmp_targets(g, a, v):
            if t not in deps and (t[0], t[1]) != (g, a):
                deps.append(t)
    return packaging, deps, cons


SKIPPED = set()


def load(info, gavs):
    need = [gav for gav in dict.fromkeys(gavs) if gav not in info]
    with ThreadPoolExecutor(8) as ex:
        for gav, ok in ex.map(fetch, need):
            if not ok:
                print(f"WARN cannot fetch POM {':'.join(gav)}: left out", file=sys.stderr)
                info[gav] = ("jar", [], {})
                SKIPPED.add(gav)
                continue
            info[gav] = read_pom(*gav)


def main(roots):
    roots = [tuple(r.split(":")) for r in roots]
    prev, info = {}, {}
    for _ in range(30):
        # traverse from the roots; a node is expanded at last round's winner (else its first
        # request); a round's winner is the highest version requested among the nodes it reached
        req = {(g, a): v for g, a, v in roots}
        seen, expanded, frontier = set(), {}, [(g, a) for g, a, _ in roots]
        while frontier:
            fv = {k: prev.get(k, req[k]) for k in dict.fromkeys(frontier) if k not in seen}
            load(info, [(k[0], k[1], v) for k, v in fv.items()])
            frontier = []
            for k, v in fv.items():
                seen.add(k)
                expanded[k] = v
                for dg, da, dv in info[(k[0], k[1], v)][1]:
                    req[(dg, da)] = max(req.get((dg, da), dv), dv, key=vkey)
                    frontier.append((dg, da))
        # constraints (POM dependencyManagement, e.g. lifecycle-* aligned) raise versions of reached nodes
        for k in seen:
            for cg, ca, cv in info[(k[0], k[1], expanded[k])][2]:
                if (cg, ca) in seen:
                    req[(cg, ca)] = max(req[(cg, ca)], cv, key=vkey)
        best = {k: req[k] for k in seen}
        if best == prev:
            break
        prev = best
    load(info, [(g, a, v) for (g, a), v in best.items()])
    # consumers before their dependencies (reverse DFS post-order), like Gradle's resource priority;
    # the app module gives aapt the AAR res dirs in this order, and aapt lets the first -S win.
    order, done = [], set()
    def visit(k):
        if k in done:
            return
        done.add(k)
        for dg, da, _ in info[(k[0], k[1], best[k])][1]:
            if (dg, da) in best:
                visit((dg, da))
        order.append(k)
    for g, a, _ in roots:
        visit((g, a))
    for (g, a), v in [(k, best[k]) for k in reversed(order)]:
        if (g, a, v) in SKIPPED:
            print(f"<!-- {g}:{a}:{v} not served (skipped) -->")
            continue
        packaging = info[(g, a, v)][0]
        typ = "aar" if packaging == "aar" else ("pom" if packaging == "pom" else "jar")
        if typ == "pom":
            print(f"<!-- {g}:{a}:{v} is packaging=pom (skipped) -->")
            continue
        t = "<type>aar</type>" if typ == "aar" else ""
        print(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}"
              f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")


if __name__ == "__main__":
    main(sys.argv[1:])
