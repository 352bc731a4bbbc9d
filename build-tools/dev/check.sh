#!/bin/bash
# Compiles the working tree without touching target/ (besides reading target/classes and target/aar):
# aapt into /tmp/check-$CHECK_NAME/r, then (CHECK_KT=1) kotlinc over the .kt files, then javac, dropping the
# files with errors until the rest compiles. Output: /tmp/check-$CHECK_NAME/{failing.txt,log,first-errors.txt}
set -u
N=${CHECK_NAME:-lead}; W=/tmp/check-$N; REPO=${REPO:-/work/main}
rm -rf $W; mkdir -p $W/r
cd $REPO
[ -s /tmp/cp.txt ] || mvn -q dependency:build-classpath -Dmdep.outputFile=/tmp/cp.txt -Dmdep.includeScope=test >/dev/null
RES="-S src/main/res"; PKGS="com.zzhoujay.richtext:com.umeng.umzid"
for d in target/aar/*/; do d=${d%/}; if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES="$RES -S $d/res"; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); PKGS="$PKGS${PKGS:+:}$p"; fi; done
if ! aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $RES -I /usr/share/android-framework-res/framework-res.apk -J $W/r --extra-packages "$PKGS" > $W/aapt.log 2>&1; then
  echo "AAPT FAILED:"; grep -i error $W/aapt.log | head -30; exit 1; fi
python3 /work/main/build-tools/dev/fixpoint.py "$REPO" "$W" > $W/failing.txt 2> $W/log
tail -3 $W/log; echo "failing files: $(wc -l < $W/failing.txt) (list: $W/failing.txt, errors of the first round: $W/first-errors.txt)"
