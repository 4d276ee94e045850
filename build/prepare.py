#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks each AAR in target/aars: its classes.jar and libs/*.jar into target/lib-classes, which
   becomes the whole of target/classes at the start of every build (hard links; so the compilers
   and the tests see them and no class of an earlier compile lingers), its res/ (rewritten where Debian's aapt v1 can't read
   aapt2-only syntax) into target/aar-res/<name>.
2. Builds the asset database target/assets/TalvaTec.sqlite from src/main/db/TalvaTec.sql and copies
   src/main/assets beside it.
3. Links the manifest, the app's res and the AARs' res with aapt into target/app.ap_, and compiles
   the R class for the app and for each library package into target/classes.
4. Links src/main/java into target/src (the source root Maven compiles), less the files named in
   build/left-out.txt.
5. Writes Robolectric's test_config.properties.
"""
import glob, hashlib, os, re, shutil, sqlite3, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_aars():
    packages = []
    res_dirs = []
    classes = os.path.join(T, 'lib-classes')
    if not os.path.isdir(classes):
        shutil.rmtree(os.path.join(T, 'aar'), ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, 'aar', name)
        stamp = os.path.join(out, '.stamp')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/versions/')])
            fix_res(os.path.join(out, 'res'), os.path.join(T, 'aar-res', name))
            open(stamp, 'w').close()
        manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        res = os.path.join(T, 'aar-res', name)
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
    return packages, res_dirs


def fix_res(src, dst):
    shutil.rmtree(dst, ignore_errors=True)
    if not os.path.isdir(src):
        return
    for folder in os.listdir(src):
        # Resources for API 30 and up refer to framework values that API 29's framework-res lacks.
        if re.search(r'-v(3\d|[4-9]\d)\b', folder):
            continue
        os.makedirs(os.path.join(dst, folder))
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            if not f.endswith('.xml'):
                shutil.copy(path, os.path.join(dst, folder, f))
                continue
            text = open(path, encoding='utf-8').read()
            if folder.startswith('values'):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)"></id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                              lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(os.path.join(dst, folder, f), 'w', encoding='utf-8').write(text)


def build_assets():
    assets = os.path.join(T, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    src = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(src):
        shutil.copytree(src, assets)
    os.makedirs(assets, exist_ok=True)
    schema = os.path.join(ROOT, 'src', 'main', 'db', 'TalvaTec.sql')
    if os.path.exists(schema):
        db = sqlite3.connect(os.path.join(assets, 'TalvaTec.sqlite'))
        db.executescript(open(schema, encoding='utf-8').read())
        db.commit()
        db.close()
    return assets


def link(packages, res_dirs, assets):
    gen = os.path.join(T, 'gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for r in res_dirs:
        cmd += ['-S', r]
    cmd += ['-A', assets, '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'app.ap_')]
    subprocess.run(cmd, check=True)
    app_r = glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True)[0]
    text = open(app_r, encoding='utf-8').read()
    app_package = re.search(r'^package ([\w.]+);', text, re.M).group(1)
    sources = [app_r]
    for p in sorted(set(packages) - {app_package}):
        path = os.path.join(gen, *p.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w', encoding='utf-8').write(text.replace('package %s;' % app_package, 'package %s;' % p, 1))
        sources.append(path)
    digest = hashlib.sha1(text.encode() + ' '.join(sorted(packages)).encode()).hexdigest()
    stamp = os.path.join(T, 'lib-classes', 'r.stamp')
    if os.path.exists(stamp) and open(stamp).read() == digest:
        return app_package
    subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', os.path.join(T, 'lib-classes')] + sources, check=True)
    open(stamp, 'w').write(digest)
    return app_package


def link_sources():
    left_out = set()
    for line in open(os.path.join(ROOT, 'build', 'left-out.txt'), encoding='utf-8'):
        line = line.split('#')[0].strip()
        if line:
            left_out.add(line)
    src = os.path.join(ROOT, 'src', 'main', 'java')
    out = os.path.join(T, 'src')
    shutil.rmtree(out, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            path = os.path.join(d, f)
            rel = os.path.relpath(path, ROOT)
            if rel in left_out or not f.endswith(('.kt', '.java')):
                continue
            dest = os.path.join(out, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(path, dest)


def test_config(app_package, assets):
    shutil.rmtree(os.path.join(T, 'test-classes'), ignore_errors=True)
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'app.ap_'))
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_custom_package=%s\n' % app_package)


def fresh_classes():
    classes = os.path.join(T, 'classes')
    shutil.rmtree(classes, ignore_errors=True)
    subprocess.run(['cp', '-al', os.path.join(T, 'lib-classes'), classes], check=True)


if __name__ == '__main__':
    packages, res_dirs = unpack_aars()
    assets = build_assets()
    app_package = link(packages, res_dirs, assets)
    fresh_classes()
    link_sources()
    test_config(app_package, assets)
