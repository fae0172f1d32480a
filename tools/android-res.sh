#!/usr/bin/env bash
# Run by Maven at generate-sources. Unpacks the AARs that Maven copied into target/aar: their
# classes go into target/classes, and Debian's aapt links their resources with this project's into
# the resource apk and R classes; Robolectric finds the apk through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-unpacked" "$t/generated-sources/r"
mkdir -p "$t/aar-unpacked" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(-S src/main/res)
pkgs=()
for aar in "$t"/aar/*.aar; do
  d="$t/aar-unpacked/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    unzip -qo "$d/classes.jar" -d "$t/classes"
  fi
  if [ -d "$d/res" ]; then
    # Debian's aapt knows neither <id name="x"/> in values files nor android:lStar.
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item name="\1" type="id"/>#g' -e '/android:lStar/d' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=$pkg
PROPS
