#!/bin/bash
# Runs Maven tests on a private copy of the working tree (/tmp/mvn-$CHECK_NAME), with the pom's KEPT-OUT list
# and Kotlin list set from a fresh check (so what compiles is in). Usage: CHECK_NAME=you mvn-test.sh [TestClass]
set -u
N=${CHECK_NAME:-lead}; C=/tmp/mvn-$N; REPO=${REPO:-/work/main}
CHECK_NAME=$N CHECK_KT=1 CHECK_TESTS=1 REPO=$REPO /work/main/build-tools/dev/check.sh || exit 1
mkdir -p $C/target/aar
rsync -a --delete --exclude target --exclude .git $REPO/ $C/
rsync -a $REPO/target/aar/*.aar $C/target/aar/
python3 /work/main/build-tools/dev/update-pom.py /tmp/check-$N/failing.txt $C
cd $C && if [ $# -gt 0 ]; then mvn -q -o test -Dtest="$1" -Dsurefire.failIfNoSpecifiedTests=false; else mvn -q -o test; fi
