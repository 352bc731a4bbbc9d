#!/usr/bin/env python3
"""Prints the README's list of kept-out files with a reason each, from a land check (/tmp/check-land)."""
import re, os, sys
w = sys.argv[1] if len(sys.argv) > 1 else '/tmp/check-land'
failing = [l.strip() for l in open(w + '/failing.txt') if l.strip()]
first = {}
for name in ('first-errors.txt', 'kt-errors.txt'):
    p = os.path.join(w, name)
    if not os.path.exists(p): continue
    for line in open(p):
        m = re.match(r'^(?:e: )?(?:file://)?(?:/tmp/land/)?(\S+\.(?:java|kt)):\d+:(?:\d+:)? ?error:? (.*)', line)
        if m:
            f = m.group(1)
            if f.startswith('/'): f = os.path.relpath(f, '/tmp/land')
            first.setdefault(f, m.group(2).strip())
notes = {}
for p in ('/work/main/build-tools/dev/kept-out-reasons.md',):
    if os.path.exists(p):
        for line in open(p):
            m = re.match(r'^- (?:src/main/java/)?(\S+\.(?:java|kt))[: ]+(?:\([^)]*\):? )?-? ?(.*)', line)
            if m: notes[m.group(1)] = m.group(2)
for f in failing:
    rel = f.replace('src/main/java/', '')
    if rel in notes: why = notes[rel]
    elif f in first: why = 'does not compile yet: ' + first[f][:110]
    else: why = 'compiles only with classes listed here that do not compile yet'
    print(f'- `{rel}`: {why}')
