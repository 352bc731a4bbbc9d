#!/bin/bash
# Runs Maven tests on a private copy of the working tree (/tmp/mvn-$CHECK_NAME), with the pom's KEPT-OUT list
# and Kotlin list set from a fresh check when FULL_CHECK=1 (else the pom as it is). Usage: CHECK_NAME=you mvn-test.sh [TestClass]
set -u
N=${CHECK_NAME:-lead}; C=/tmp/mvn-$N; REPO=${REPO:-/work/main}
if [ "${FULL_CHECK:-0}" = 1 ]; then CHECK_NAME=$N CHECK_KT=1 CHECK_TESTS=1 REPO=$REPO /work/main/build-tools/dev/check.sh || exit 1; fi
mkdir -p $C/target/aar
rsync -a --delete --exclude target --exclude .git $REPO/ $C/
rsync -a $REPO/target/aar/*.aar $C/target/aar/
if [ "${FULL_CHECK:-0}" = 1 ]; then python3 /work/main/build-tools/dev/update-pom.py /tmp/check-$N/failing.txt $C; fi
cd $C && if [ $# -gt 0 ]; then mvn -q -o test -Dtest="$1" -Dsurefire.failIfNoSpecifiedTests=false; else mvn -q -o test; fi
