#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): puts the classes of the AAR dependencies on
# the class paths, links the app's and the AARs' resources with Debian's aapt into R classes and
# the resource apk, and tells Robolectric where they are.
# Usage: android-resources.sh PROJECT_DIR BUILD_DIR
set -euo pipefail
base=$1; build=$2
x=$build/aar-x
rm -rf "$x" "$build/generated-sources/r"
mkdir -p "$x" "$build/classes" "$build/test-classes/com/android/tools" "$build/generated-sources/r"

unpack() { # AAR, class output folder; echoes the AAR's folder
  local d=$x/$(basename "$1" .aar)
  unzip -q -o "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*' 'module-info.class'
  done
  echo "$d"
}

res=() pkgs=()
for aar in "$build"/aars/*.aar; do
  d=$(unpack "$aar" "$build/classes")
  if [ -d "$d/res" ]; then
    # aapt v1 does not know aapt2's <id name="x"/> form in values.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$build"/test-aars/*.aar; do
  [ -f "$aar" ] && unpack "$aar" "$build/test-classes" > /dev/null
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-crunch --min-sdk-version 21 --target-sdk-version 34 \
  -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res[@]}" --extra-packages "$extra" \
  -J "$build/generated-sources/r" -F "$build/resources.ap_"

cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=com.braletro.stbkread
PROPS
