#!/bin/bash
# Fast Java-only check (~20 s): aapt, then one javac pass over every Java file (errors of all phases), against the
# Kotlin classes of the last full check (KT_DIR, default /tmp/check-s2/kt). Usage: CHECK_NAME=you quick.sh [grep-filter]
# Errors: /tmp/quick-$CHECK_NAME/errors.txt; prints error counts per file.
set -u
N=${CHECK_NAME:-lead}; W=/tmp/quick-$N; REPO=${REPO:-/work/main}; KT=${KT_DIR:-/tmp/check-s2/kt}
rm -rf $W; mkdir -p $W/r $W/out; cd $REPO
RES="-S src/main/res"; PKGS="com.zzhoujay.richtext:com.umeng.umzid"
for d in target/aar/*/; do d=${d%/}; if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES="$RES -S $d/res"; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); PKGS="$PKGS${PKGS:+:}$p"; fi; done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $RES -I /usr/share/android-framework-res/framework-res.apk -J $W/r --extra-packages "$PKGS" > $W/aapt.log 2>&1 || { echo "AAPT FAILED"; grep -i error $W/aapt.log | head; exit 1; }
find src/main/java stubs $W/r -name "*.java" | grep -v -e 'R\$drawable.java' -e 'R\$dimen.java' > $W/files.txt
javac -nowarn -XDshould-stop.ifError=FLOW -Xmaxerrs 5000 -encoding UTF-8 -d $W/out -cp "$(cat /tmp/cp.txt):target/classes:$KT" \
  -processorpath ~/.m2/repository/org/projectlombok/lombok/1.18.34/lombok-1.18.34.jar -sourcepath build-tools/none @$W/files.txt > $W/errors.txt 2>&1
echo "errors: $(grep -c 'error:' $W/errors.txt) (in $W/errors.txt)"
grep -oE "^(src|stubs)[^:]+" $W/errors.txt | sort | uniq -c | sort -rn | grep -e "${1:-.}"
