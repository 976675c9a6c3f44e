#!/bin/bash
# Does at generate-sources what the Android Gradle plugin would: unpacks the AARs
# (classes onto the class path, res/ to aapt), runs Debian's aapt over the app's
# and the AARs' resources, writes R for every resource package the code imports,
# and tells Robolectric where the packaged resources and manifest are.
# Usage: android-resources.sh TARGET_DIR [test]
set -e
T="$1"; BASE="$(cd "$(dirname "$0")/.." && pwd)"
FW=/usr/share/android-framework-res/framework-res.apk
if [ "$2" = test ]; then
  # Robolectric's own androidx.test AARs: classes onto the test class path
  mkdir -p "$T/test-classes"
  for a in "$T"/test-aars/*.aar; do
    [ -e "$a" ] || continue
    d="$T/aar/$(basename "$a" .aar)"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/test-classes"
  done
  exit 0
fi
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES=(-S "$BASE/src/main/res"); PKGS=""
[ -d "$BASE/src/main/assets" ] && RES+=(-A "$BASE/src/main/assets")
for a in "$T"/aars/*.aar; do
  n="$(basename "$a" .aar)"; d="$T/aar/$n"
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then mkdir -p "$d"; unzip -qo "$a" -d "$d"; fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$p"
  fi
done
OWN="com.jess.arms:com.lorderel.contactsapp.baike:com.lorderel.contactsapp.chat:com.lorderel.contactsapp.circle"
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES[@]}" -I "$FW" --extra-packages "$OWN$PKGS" -F "$T/contactsapp.ap_"
# R2: ButterKnife's copy of R under the name R2, for the modules that use it
for m in baike chat circle; do
  d="$T/generated-sources/r/com/lorderel/contactsapp/$m"
  sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
rm -f "$T"/generated-sources/r/com/lorderel/contactsapp/Manifest.java
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/contactsapp.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=com.lorderel.contactsapp
P
