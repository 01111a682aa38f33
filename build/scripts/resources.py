#!/usr/bin/env python3
"""Makes R.java and the resource apk with Debian's aapt (AAPT v1): sanitises a copy of every AAR's res/ first.
Usage: resources.py <app module dir> <libs target dir> <extra packages, colon separated>"""
import os, re, shutil, subprocess, sys

app, libs, extra = sys.argv[1], sys.argv[2], sys.argv[3]
root = os.path.normpath(os.path.join(app, "..", ".."))
target = os.path.join(app, "target")
work = os.path.join(target, "lib-res")
gen = os.path.join(target, "generated-sources", "r")
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
for d in (work, gen):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)

aars = sorted(os.listdir(os.path.join(libs, "aars")))
macros, packages, res_dirs = {}, [], []
for name in aars:
    res = os.path.join(libs, "aars", name, "res")
    for dirpath, _, files in os.walk(res):
        for f in files:
            if f.endswith(".xml"):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(dirpath, f), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2)

for name in aars:
    base = os.path.join(libs, "aars", name)
    rtxt = os.path.join(base, "R.txt")
    if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(base, "AndroidManifest.xml"), encoding="utf-8").read()).group(1)
        packages.append(pkg)
    res = os.path.join(base, "res")
    if not os.path.isdir(res):
        continue
    out = os.path.join(work, name)
    for folder in os.listdir(res):
        v = re.search(r"-v(\d+)", folder)
        if v and int(v.group(1)) >= 30:
            continue
        for f in os.listdir(os.path.join(res, folder)):
            src, dst = os.path.join(res, folder, f), os.path.join(out, folder, f)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copy(src, dst)
                continue
            t = open(src, encoding="utf-8").read()
            t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", t)
            t = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], t)
            if folder.startswith("values"):
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<attr (?:format="[^"]*" )?(name="android:[^"]+")(?: format="[^"]*")?', r"<attr \1", t)
                t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
                t = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            else:
                t = t.replace('"@id/', '"@+id/')
                t = t.replace("android:lStar=", "app:android_lStar=")
            open(dst, "w", encoding="utf-8").write(t)
    res_dirs.append(out)

packages += extra.split(":")
packages = sorted(set(p for p in packages if p and p != "com.velvelix.driver"))
apk = os.path.join(target, "resources.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "--no-crunch",
       "-M", manifest, "-I", "/usr/share/android-framework-res/framework-res.apk",
       "-S", os.path.join(root, "src", "main", "res")]
for d in res_dirs:
    cmd += ["-S", d]
cmd += ["--extra-packages", ":".join(packages), "-J", gen, "-F", apk]
subprocess.run(cmd, check=True)

rjava = [os.path.join(dp, f) for dp, _, fs in os.walk(gen) for f in fs if f.endswith(".java")]
classes = os.path.join(target, "classes")
os.makedirs(classes, exist_ok=True)
subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + rjava, check=True)

assets = os.path.join(root, "src", "main", "assets")
config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write(f"android_merged_manifest={manifest}\nandroid_merged_assets={assets}\n"
            f"android_resource_apk={apk}\nandroid_custom_package=com.velvelix.driver\n")
