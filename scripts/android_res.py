#!/usr/bin/env python3
"""Build step for the Android side of the Maven build (generate-sources).

1. Unpacks each library AAR of target/aars (classes.jar and libs/*.jar) into target/classes.
2. Copies each AAR's res/ to target/aar-res/<aar>/res, rewriting the aapt2-only syntax that Debian's
   aapt (v1) rejects into its aapt v1 form (names and types kept).
3. Builds a small resource package named "android" for the framework resources newer than the
   framework-res.apk of API 29 that the libraries use (ids read from android-all's android.R).
4. Runs aapt once: the app's res, then each library's res; R for the app, the extra packages and
   every library package; the resource apk that Robolectric loads (test_config.properties).
"""
import argparse, glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

ap = argparse.ArgumentParser()
ap.add_argument('--target', required=True)
ap.add_argument('--android-all', required=True)
ap.add_argument('--extra-packages', default='')
args = ap.parse_args()

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = args.target
classes = os.path.join(target, 'classes')
aar_res = os.path.join(target, 'aar-res')
os.makedirs(classes, exist_ok=True)


def aar_package(z):
    m = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml'))
    return m.group(1).decode()


# 1 and 2: classes and resources of each AAR, once per AAR file.
aars = sorted(glob.glob(os.path.join(target, 'aars', '*.aar')))
packages, res_dirs = [], []
for aar in aars:
    name = os.path.basename(aar)[:-4]
    stamp = os.path.join(aar_res, name + '.done')
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        if 'R.txt' in names and z.read('R.txt').strip():
            packages.append(aar_package(z))
        if not os.path.exists(stamp):
            for entry in names:
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    with zipfile.ZipFile(z.open(entry)) as jar:
                        for item in jar.infolist():
                            if item.is_dir() or item.filename.startswith('META-INF/versions/'):
                                continue
                            out = os.path.join(classes, item.filename)
                            os.makedirs(os.path.dirname(out), exist_ok=True)
                            data = jar.read(item)
                            if item.filename.startswith('META-INF/services/') and os.path.exists(out):
                                data = open(out, 'rb').read().rstrip(b'\n') + b'\n' + data
                            open(out, 'wb').write(data)
            res_root = os.path.join(aar_res, name, 'res')
            shutil.rmtree(res_root, ignore_errors=True)
            for entry in names:
                if entry.startswith('res/') and not entry.endswith('/'):
                    out = os.path.join(aar_res, name, entry)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    open(out, 'wb').write(z.read(entry))
            os.makedirs(aar_res, exist_ok=True)
            open(stamp, 'w').write('')
    if os.path.isdir(os.path.join(aar_res, name, 'res')):
        res_dirs.append(os.path.join(aar_res, name, 'res'))

# The rewrite to aapt v1 syntax (idempotent, so it runs over every library each time).
lib_files = [f for d in res_dirs for f in glob.glob(os.path.join(d, '*', '*.xml'))]
macros, ids = {}, set()
for f in lib_files:
    text = open(f, encoding='utf-8').read()
    for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', text, re.S):
        macros[m.group(1)] = m.group(2).strip()


def child_type(tag):
    if tag in ('objectAnimator', 'set', 'animator', 'propertyValuesHolder'):
        return 'animator'
    if tag == 'gradient':
        return 'color'
    return 'drawable'


AAPT = '{http://schemas.android.com/aapt}attr'
for prefix, uri in (('android', 'http://schemas.android.com/apk/res/android'),
                    ('app', 'http://schemas.android.com/apk/res-auto'),
                    ('tools', 'http://schemas.android.com/tools')):
    ET.register_namespace(prefix, uri)


def inline_aapt_attrs(path, text):
    """Moves each <aapt:attr name="x"><child/></aapt:attr> into a file of its own, referenced from x."""
    base = os.path.splitext(os.path.basename(path))[0]
    res_root = os.path.dirname(os.path.dirname(path))
    root = ET.fromstring(text)
    counter = [0]

    def walk(el):
        for child in list(el):
            walk(child)
            if child.tag == AAPT:
                body = [c for c in child if isinstance(c.tag, str)][0]
                tag = body.tag.split('}')[-1]
                kind = child_type(tag)
                counter[0] += 1
                new = '%s__aapt_%d' % (base, counter[0])
                os.makedirs(os.path.join(res_root, kind), exist_ok=True)
                open(os.path.join(res_root, kind, new + '.xml'), 'w', encoding='utf-8').write(
                    '<?xml version="1.0" encoding="utf-8"?>\n' + ET.tostring(body, encoding='unicode'))
                prefix, _, attr = child.get('name').rpartition(':')
                uri = {'android': 'http://schemas.android.com/apk/res/android',
                       'app': 'http://schemas.android.com/apk/res-auto'}.get(prefix)
                el.set('{%s}%s' % (uri, attr) if uri else attr, '@%s/%s' % (kind, new))
                el.remove(child)
    walk(root)
    return '<?xml version="1.0" encoding="utf-8"?>\n' + ET.tostring(root, encoding='unicode')


for f in lib_files:
    text = open(f, encoding='utf-8').read()
    orig = text
    text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>\s*', '', text, flags=re.S)
    for _ in range(3):
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<(staging-public-group|overlayable)\b.*?</\1>\s*', '', text, flags=re.S)

    def styleable(m):
        return re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1',
                      re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', m.group(0)))
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
    if '<aapt:attr' in text:
        text = inline_aapt_attrs(f, text)
    ids.update(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', text))
    if text != orig:
        open(f, 'w', encoding='utf-8').write(text)

# Every id name that the libraries use, declared once (aapt v1 rejects forward @id references).
ids_res = os.path.join(aar_res, '_ids', 'res', 'values')
os.makedirs(ids_res, exist_ok=True)
open(os.path.join(ids_res, 'lib_ids.xml'), 'w').write(
    '<resources>\n' + ''.join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')
res_dirs.append(os.path.dirname(ids_res))

# 3: the framework resources newer than API 29 that aapt reports missing, with SDK 35's ids.
android_r = {}
for kind in ('attr', 'color', 'dimen', 'style', 'string', 'drawable', 'id', 'integer'):
    out = subprocess.run(['javap', '-constants', '-cp', args.android_all, 'android.R$' + kind],
                         capture_output=True, text=True).stdout
    for m in re.finditer(r'public static final int (\w+) = (-?\d+);', out):
        android_r[(kind, m.group(1))] = int(m.group(2)) & 0xffffffff


def build_overlay(missing):
    d = os.path.join(target, 'android-overlay')
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, 'res', 'values'))
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    body = []
    for kind, name in sorted(missing):
        if kind == 'attr':
            body.append('  <attr name="%s" format="float|reference|color|dimension|integer|string|boolean"/>' % name)
        elif kind == 'color':
            body.append('  <color name="%s">#ff000000</color>' % name)
        elif kind == 'dimen':
            body.append('  <dimen name="%s">0dp</dimen>' % name)
        elif kind == 'string':
            body.append('  <string name="%s">%s</string>' % (name, name))
        elif kind == 'integer':
            body.append('  <integer name="%s">0</integer>' % name)
        elif kind == 'style':
            body.append('  <style name="%s"/>' % name)
        body.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, android_r[(kind, name)]))
    open(os.path.join(d, 'res', 'values', 'values.xml'), 'w').write(
        '<resources>\n' + '\n'.join(body) + '\n</resources>\n')
    apk = os.path.join(target, 'android-overlay.apk')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
                    '-S', os.path.join(d, 'res'), '-I', FRAMEWORK, '-F', apk], check=True)
    return apk


# The app's res with public.xml: each resource that exists and that the code reads through a holder
# class keeps the number the holder gives it (the holders hold literals; javac inlines them).
HOLDERS = {'ResourceIds': 'id', 'StringResources': 'string', 'Dimen': 'dimen', 'KidsResourceIds': 'drawable'}
java_root = os.path.join(top, 'src', 'main', 'java')
holder_dir = os.path.join(java_root, 'com', 'philips', 'cl', 'di', 'ohc', 'kids')
values = {}
for holder, kind in HOLDERS.items():
    text = open(os.path.join(holder_dir, holder + '.java'), encoding='utf-8').read()
    for m in re.finditer(r'^\s*(?:public static final int )?(\w+) = (0x[0-9a-fA-F]+|\d+);', text, re.M):
        values[(kind, m.group(1))] = int(m.group(2), 0)
read = set()
for root, _, files in os.walk(java_root):
    for name in files:
        if name.endswith(('.java', '.kt')) and name[:-5] not in HOLDERS and name[:-3] not in HOLDERS:
            text = open(os.path.join(root, name), encoding='utf-8', errors='replace').read()
            for m in re.finditer(r'\b(ResourceIds|StringResources|Dimen|KidsResourceIds)\.(\w+)', text):
                read.add((HOLDERS[m.group(1)], m.group(2)))
app_res = os.path.join(top, 'src', 'main', 'res')
existing = set()
for d in [app_res] + res_dirs:
    for f in glob.glob(os.path.join(d, '*', '*')):
        kind = os.path.basename(os.path.dirname(f)).split('-')[0]
        if kind != 'values':
            existing.add((kind, os.path.splitext(os.path.splitext(os.path.basename(f))[0])[0]))
        if f.endswith('.xml'):
            text = open(f, encoding='utf-8', errors='replace').read()
            existing.update(('id', i) for i in re.findall(r'@\+id/(\w+)', text))
            existing.update(re.findall(r'<(string|dimen|drawable)\s+name="(\w+)"', text))
            existing.update((k, n) for n, k in re.findall(r'<item\s+name="(\w+)"\s+type="(\w+)"', text))
            existing.update(re.findall(r'<item\s+type="(\w+)"\s+name="(\w+)"', text))
pinned = sorted((k, n) for (k, n) in read & existing if (k, n) in values)
gen_res = os.path.join(target, 'app-res')
shutil.rmtree(gen_res, ignore_errors=True)
if os.path.isdir(app_res):
    shutil.copytree(app_res, gen_res)
os.makedirs(os.path.join(gen_res, 'values'), exist_ok=True)
open(os.path.join(gen_res, 'values', 'public.xml'), 'w').write(
    '<resources>\n' + ''.join('  <item type="id" name="%s"/>\n' % n for k, n in pinned if k == 'id')
    + ''.join('  <public type="%s" name="%s" id="0x%08x"/>\n' % (k, n, values[(k, n)]) for k, n in pinned)
    + '</resources>\n')

# 4: one aapt run for the app and the libraries.
r_dir = os.path.join(target, 'generated-sources', 'r')
extra = [p for p in args.extra_packages.split(':') if p] + packages
extra = sorted(set(extra) - {'com.philips.cl.di.ohc.kids'})
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(top, 'src', 'main', 'AndroidManifest.xml')]
for d in [gen_res] + res_dirs:
    if os.path.isdir(d):
        cmd += ['-S', d]
if os.path.isdir(os.path.join(top, 'src', 'main', 'assets')):
    cmd += ['-A', os.path.join(top, 'src', 'main', 'assets')]
cmd += ['-J', r_dir, '--extra-packages', ':'.join(extra), '-F', os.path.join(target, 'resources.ap_'),
        '-I', FRAMEWORK]
shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
missing_file = os.path.join(target, 'android-overlay.txt')
# what the libraries reference of the framework, less what API 29's framework-res holds
dump = subprocess.run(['aapt', 'd', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
present = set(re.findall(r'spec resource 0x\w+ android:(\w+)/(\w+):', dump))
referenced = set()
for f in lib_files:
    text = open(f, encoding='utf-8').read()
    referenced.update(re.findall(r'@android:(\w+)/(\w+)', text))
    referenced.update(('attr', a) for a in re.findall(r'(?:name="|\?)android:(\w+)', text))
missing = {k for k in referenced - present if k in android_r}
for attempt in range(40):
    overlay = ['-I', build_overlay(missing)] if missing else []
    run = subprocess.run(cmd + overlay, capture_output=True, text=True)
    found = set()
    for m in re.finditer(r"No resource found that matches the given name: attr 'android:(\w+)'"
                         r"|No resource identifier found for attribute '(\w+)' in package 'android'", run.stderr):
        found.add(('attr', m.group(1) or m.group(2)))
    for m in re.finditer(r"No resource found that matches the given name.*?'@android:(\w+)/(\w+)'", run.stderr):
        found.add((m.group(1), m.group(2)))
    found = {k for k in found if k in android_r} - missing
    if run.returncode == 0 or not found:
        break
    missing |= found
    open(missing_file, 'w').write(''.join('%s %s\n' % k for k in sorted(missing)))
errors = [l for l in run.stderr.splitlines() if 'Package not found for resource #' not in l and 'warning' not in l.lower()]
if run.returncode != 0:
    sys.stderr.write('\n'.join(errors) + '\n')
    sys.exit(run.returncode)
