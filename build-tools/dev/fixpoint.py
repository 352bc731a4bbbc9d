#!/usr/bin/env python3
"""Finds the largest set of sources that compiles: compile, drop each file with an error, repeat.
Usage: fixpoint.py REPO WORKDIR   (R.java in WORKDIR/r; classpath /tmp/cp.txt + REPO/target/classes)
Prints the failing files (paths relative to REPO) to stdout; logs to stderr; the first javac round's errors
go to WORKDIR/first-errors.txt (and kotlinc's to WORKDIR/kt-errors.txt when CHECK_KT=1)."""
import subprocess, sys, os, re, glob, shutil
repo, work = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
os.chdir(repo)
M2 = os.path.expanduser('~/.m2/repository')
cp = open('/tmp/cp.txt').read().strip() + ':' + repo + '/target/classes'
COPIES = ('src/main/java/com/weltavel/towncashierdesk/R$drawable.java', 'src/main/java/com/google/android/material/R$dimen.java')
def collect(ext, roots):
    out = set()
    for root in roots:
        for d, _, fs in os.walk(root):
            for f in fs:
                p = os.path.relpath(os.path.join(d, f), repo)
                if f.endswith(ext) and p not in COPIES:
                    out.add(p)
    return out
failing = set()
kt_out = os.path.join(work, 'kt')
base_cp = cp
lombok = M2 + '/org/projectlombok/lombok/1.18.34/lombok-1.18.34.jar'
kcp = ':'.join(glob.glob(M2 + '/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.1.21/*.jar') +
               glob.glob(M2 + '/org/jetbrains/kotlin/kotlin-stdlib/2.1.21/*.jar') +
               glob.glob(M2 + '/org/jetbrains/kotlin/kotlin-script-runtime/2.1.21/*.jar') +
               glob.glob(M2 + '/org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar') +
               glob.glob(M2 + '/org/jetbrains/kotlin/kotlin-daemon-embeddable/2.1.21/*.jar') +
               glob.glob(M2 + '/org/jetbrains/intellij/deps/trove4j/1.0.20200330/*.jar') +
               glob.glob(M2 + '/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.1/*.jar') +
               glob.glob(M2 + '/org/jetbrains/annotations/13.0/*.jar'))
files = collect('.java', ['src/main/java', 'stubs']) | {os.path.relpath(p, repo) for p in glob.glob(work + '/r/**/*.java', recursive=True)}
kts = collect('.kt', ['src/main/java', 'stubs'])
use_kt = os.environ.get('CHECK_KT') == '1'
strict = os.environ.get('CHECK_STRICT') == '1'
if not use_kt:
    failing |= kts; kts = set()
lst = os.path.join(work, 'files.txt')
first = True
kfirst = True
while True:
    cp = base_cp
    if kts:
        jroots = [repo + '/' + f for f in sorted(files)] if strict else [repo + '/src/main/java', repo + '/stubs', work + '/r']
        while kts:
            shutil.rmtree(kt_out, ignore_errors=True)
            kargs = os.path.join(work, 'kargs.txt')
            open(kargs, 'w').write('-Xjava-source-roots=' + ','.join(jroots))
            r = subprocess.run(['java', '-Xmx3g', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-d', kt_out, '-module-name', 'towncashierdesk',
                                '-cp', cp, '-jvm-target', '17', '-no-stdlib', '-no-reflect', '-nowarn', '@' + kargs]
                               + sorted(kts), capture_output=True, text=True)
            if kfirst:
                open(os.path.join(work, 'kt-errors.txt'), 'w').write(r.stderr); kfirst = False
            bad = set()
            for line in r.stderr.splitlines():
                m = re.match(r'^(?:e: )?(?:file://)?(\S+\.kt):\d+:\d+:? error|^e: (?:file://)?(\S+\.kt):', line)
                if m:
                    bad.add(os.path.relpath(m.group(1) or m.group(2), repo))
            if r.returncode == 0:
                break
            bad &= kts
            if not bad:
                sys.stderr.write('kotlinc failed without file errors:\n' + r.stderr[-2000:]); failing |= kts; kts = set(); break
            kts -= bad; failing |= bad
            sys.stderr.write(f'kotlin: dropped {len(bad)}, {len(kts)} left\n')
        cp = base_cp + ':' + kt_out
    dropped_java = False
    while True:
        open(lst, 'w').write('\n'.join(sorted(files)))
        shutil.rmtree(work + '/c', ignore_errors=True)  # no class of an earlier round may stay
        r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-d', work + '/c', '-cp', cp,
                            '-processorpath', lombok, '@' + lst], capture_output=True, text=True)
        if first:
            open(os.path.join(work, 'first-errors.txt'), 'w').write(r.stderr); first = False
        bad = set()
        for line in r.stderr.splitlines():
            m = re.match(r'^(\S+\.java):\d+: error:', line)
            if m:
                bad.add(os.path.relpath(os.path.abspath(m.group(1)), repo))
        if r.returncode == 0:
            break
        bad &= files
        if not bad:
            sys.stderr.write(r.stderr[-3000:]); sys.exit(2)
        files -= bad
        failing |= bad
        dropped_java = True
        if os.environ.get('CHECK_VERBOSE') == '1':
            open(os.path.join(work, 'rounds.txt'), 'a').write(''.join(
                l + '\n' for l in r.stderr.splitlines() if re.match(r'^\S+\.java:\d+: error:', l)) + '=====\n')
        sys.stderr.write(f'dropped {len(bad)}, {len(files)} left\n')
    if not (strict and kts and dropped_java):
        break
if os.environ.get('CHECK_TESTS') == '1':
    tfiles = collect('.java', ['src/test/java'])
    tcp = work + '/c:' + cp  # this check's R before target/classes' older one
    while tfiles:
        open(lst, 'w').write('\n'.join(sorted(tfiles)))
        shutil.rmtree(work + '/tc', ignore_errors=True)
        r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-d', work + '/tc', '-cp', tcp, '@' + lst],
                           capture_output=True, text=True)
        if r.returncode == 0:
            break
        bad = set()
        for line in r.stderr.splitlines():
            m = re.match(r'^(\S+\.java):\d+: error:', line)
            if m:
                bad.add(os.path.relpath(os.path.abspath(m.group(1)), repo))
        bad &= tfiles
        if not bad:
            sys.stderr.write(r.stderr[-3000:]); sys.exit(2)
        tfiles -= bad; failing |= bad
        sys.stderr.write(f'tests: dropped {len(bad)}\n')
for f in sorted(failing):
    print(f)
