#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied into target/aar (classes into target/classes)
# and compiles the app's resources with theirs through Debian's aapt: R.java for the app and each
# library package under target/generated-sources/r, and target/classes/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r
RES="-S src/main/res"
# R classes that the code imports from libraries whose stand-ins ship no resources
PKGS="com.zzhoujay.richtext:com.umeng.umzid"
for aar in $T/aar/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/MANIFEST.MF' 2>/dev/null
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/MANIFEST.MF' 2>/dev/null; done
    # this aapt reads ids declared as <item type="id">, not as <id>
    # and it wants an id that a layout names before declaring it to be declared with @+id
    for l in "$d"/res/layout*; do [ -d "$l" ] && sed -i 's#"@id/#"@+id/#g' "$l"/*.xml; done
    [ -d "$d/res/values" ] && sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' "$d"/res/values/*.xml
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS${PKGS:+:}$p"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$PKGS" -F $T/classes/resources.ap_
