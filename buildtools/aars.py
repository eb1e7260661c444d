#!/usr/bin/env python3
"""Build helper: unpacks the AARs that Maven copied, puts their classes on the class paths, rewrites a
copy of their resources into a form Debian's aapt (v1) links, and runs aapt to make R and the
resources file that Robolectric loads.

usage: aars.py <aar dir> <target dir> <framework-res.apk>
  <aar dir>/files       the AARs of the app (classes go to target/classes)
  <aar dir>/test-files  every AAR of the tests (those not in files/ go to target/test-classes)
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

aar_dir, target, framework = sys.argv[1:4]
project = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
classes = os.path.join(target, 'classes')
test_classes = os.path.join(target, 'test-classes')


def unpack(aar, into):
    """Unzips one AAR and its jars; returns the folder it was unpacked into."""
    name = os.path.basename(aar)[:-4]
    out = os.path.join(aar_dir, 'x', name)
    stamp = os.path.join(out, '.unpacked')
    if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        open(stamp, 'w').close()
    jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if member.endswith('.class') and not member.startswith('META-INF/'):
                        z.extract(member, into)
    return out


# --- aapt v1 does not read a few things that current AAR resources use: rewrite a copy ------------
ID_TAG = re.compile(r'<id\s+name=')
ANDROID_ATTR_FORMAT = re.compile(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")')
ANDROID_ATTR_FORMAT2 = re.compile(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"')
PERCENT_DIMEN = re.compile(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>')
ID_REF = re.compile(r'@id/([A-Za-z0-9_]+)')
NEW_ID = re.compile(r'@\+id/([A-Za-z0-9_]+)|<item\s+[^>]*type="id"[^>]*name="([^"]+)"|<item\s+name="([^"]+)"\s+type="id"')


def rewrite(text):
    # API 29's framework has no android:lStar; alias_lstar() gives androidx.core its R field back
    text = text.replace('<attr name="android:lStar"/>', '')
    text = ID_TAG.sub('<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]+")\s*/>', r'\1/>', text)
    text = ANDROID_ATTR_FORMAT.sub(r'\1\2', text)
    text = ANDROID_ATTR_FORMAT2.sub(r'\1', text)
    text = PERCENT_DIMEN.sub(r'<item name="\1" type="dimen">\2</item>', text)
    return text


def copy_res(src, dst):
    shutil.rmtree(dst, ignore_errors=True)
    used, declared = set(), set()
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        # values-v31 and later need attributes and colours that API 29's framework lacks
        if re.search(r'-v(3[0-9])\b', rel):
            continue
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            s, d = os.path.join(root, f), os.path.join(dst, rel, f)
            if f.endswith('.xml'):
                text = rewrite(open(s, encoding='utf-8').read())
                used.update(ID_REF.findall(text))
                for m in NEW_ID.finditer(text):
                    declared.add(next(g for g in m.groups() if g))
                open(d, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(s, d)
    return used, declared


def alias_lstar(gen):
    for root, _, files in os.walk(gen):
        for f in files:
            path = os.path.join(root, f)
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'(public static final int ColorStateListItem_lStar\s*=\s*\d+;)',
                         r'\1\n        public static final int ColorStateListItem_android_lStar = ColorStateListItem_lStar;',
                         text)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def manifest_package(folder):
    text = open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', text).group(1)


def main():
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    app_aars = sorted(glob.glob(os.path.join(aar_dir, 'files', '*.aar')))
    names = {os.path.basename(a) for a in app_aars}
    for aar in sorted(glob.glob(os.path.join(aar_dir, 'test-files', '*.aar'))):
        if os.path.basename(aar) not in names:
            unpack(aar, test_classes)

    res_dirs, packages, used, declared = [], [], set(), set()
    for aar in app_aars:
        out = unpack(aar, classes)
        if os.path.exists(os.path.join(out, 'R.txt')):
            packages.append(manifest_package(out))
        if os.path.isdir(os.path.join(out, 'res')):
            dst = os.path.join(aar_dir, 'res', os.path.basename(out))
            u, d = copy_res(os.path.join(out, 'res'), dst)
            used |= u
            declared |= d
            res_dirs.append(dst)

    own = [os.path.join(project, 'src', 'main', 'res'), os.path.join(project, 'stubs', 'res')]
    for folder in own:
        for xml in glob.glob(os.path.join(folder, '*', '*.xml')):
            text = open(xml, encoding='utf-8').read()
            used.update(ID_REF.findall(text))
            for m in NEW_ID.finditer(text):
                declared.add(next(g for g in m.groups() if g))
    # aapt v1 also wants an id declared before an @id/ that comes earlier in the same file
    missing = sorted(used)
    ids = os.path.join(aar_dir, 'res', 'zz-ids', 'values')
    os.makedirs(ids, exist_ok=True)
    with open(os.path.join(ids, 'ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for name in missing:
            f.write(f'  <item type="id" name="{name}"/>\n')
        f.write('</resources>\n')
    res_dirs.append(os.path.dirname(ids))

    gen = os.path.join(target, 'generated-sources', 'aapt')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch',
           '-M', os.path.join(project, 'src', 'main', 'AndroidManifest.xml'), '-I', framework]
    for folder in [d for d in own if os.path.isdir(d)] + res_dirs:
        cmd += ['-S', folder]
    cmd += ['--extra-packages', ':'.join(sorted(set(packages))), '-J', gen,
            '-F', os.path.join(target, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    alias_lstar(gen)

    tools = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(tools, exist_ok=True)
    with open(os.path.join(tools, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(project, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_custom_package=com.elvaren.community\n')


main()
