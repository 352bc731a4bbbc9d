#!/usr/bin/env python3
"""Rewrites pom.xml's KEPT-OUT excludes and the Kotlin file list from a failing-files list (repo-relative
paths, as check.sh writes to /tmp/check-NAME/failing.txt). Usage: update-pom.py FAILING [repo]"""
import sys, os
repo = sys.argv[2] if len(sys.argv) > 2 else '.'
failing = {l.strip() for l in open(sys.argv[1]) if l.strip()}
p = os.path.join(repo, 'pom.xml')
s = open(p).read()
def region(s, marker, closing, body, close_indent):
    start = s.index(marker); start = s.index('\n', start) + 1
    end = s.index(closing, start)
    return s[:start] + body + ' ' * close_indent + s[end:]
ex = []
for f in sorted(failing):
    if not f.endswith('.java'): continue
    for root in ('src/main/java/', 'stubs/'):
        if f.startswith(root): ex.append(f[len(root):])
s = region(s, '<!-- KEPT-OUT', '</excludes>', ''.join(f'{" "*16}<exclude>{e}</exclude>\n' for e in ex), 14)
tex = [f[len('src/test/java/'):] for f in sorted(failing) if f.startswith('src/test/java/') and f.endswith('.java')]
s = region(s, '<!-- TEST-KEPT-OUT', '</testExcludes>', ''.join(f'{" "*16}<testExclude>{e}</testExclude>\n' for e in tex), 14)
kts = []
for root in ('src/main/java', 'stubs'):
    for d, _, fs in os.walk(os.path.join(repo, root)):
        for f in fs:
            rel = os.path.relpath(os.path.join(d, f), repo)
            if f.endswith('.kt') and rel not in failing: kts.append(rel)
body = ''.join(f'{" "*16}<sourceDir>{k}</sourceDir>\n' for k in sorted(kts)) or f'{" "*16}<sourceDir>build-tools/none</sourceDir>\n'
s = region(s, '<!-- KOTLIN-IN', '</sourceDirs>', body, 14)
open(p, 'w').write(s)
print(len(ex), 'java kept out;', len(tex), 'tests kept out;', len(kts), 'kotlin files in')
