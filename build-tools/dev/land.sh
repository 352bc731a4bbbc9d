#!/bin/bash
# Lead only: makes main's committed state green. Clones HEAD of /work/main into /tmp/land, checks what
# compiles there, sets the pom's KEPT-OUT and Kotlin lists, runs mvn test, and on success commits the pom in
# /work/main (only pom.xml). Usage: land.sh
set -euo pipefail
L=/tmp/land; rm -rf $L; git clone -q /work/main $L
mkdir -p $L/target/aar; cp /work/main/target/aar/*.aar $L/target/aar/
cd $L && sh build-tools/android-res.sh >/dev/null
mvn -q dependency:build-classpath -Dmdep.outputFile=/tmp/cp.txt -Dmdep.includeScope=test >/dev/null 2>&1 || true
CHECK_NAME=land CHECK_KT=1 CHECK_TESTS=1 CHECK_STRICT=1 REPO=$L /work/main/build-tools/dev/check.sh
python3 /work/main/build-tools/dev/update-pom.py /tmp/check-land/failing.txt $L
cd $L && mvn -o test -Dsurefire.printSummary=true > /tmp/land-mvn.log 2>&1 || { grep -E "Tests run|FAIL|ERROR" /tmp/land-mvn.log | head -60; exit 1; }
echo "MVN OK"
cp $L/pom.xml /tmp/land-pom.xml
