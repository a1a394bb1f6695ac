#!/bin/bash
# Runs Debian's aapt over the app's manifest and resources with every AAR's resources:
# R.java for tv.melnolia.android and each extra package, the packed resources for Robolectric,
# and Robolectric's test_config.properties pointing at both.
set -e
main="$(cd "$1" && pwd)"; aar_list="$2"; target="$3"; framework="$4"
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen" "$target/test-classes/com/android/tools"
args=(); packages="tv.melnolia.common:tv.melnolia.android.hdinternet"
while read -r package res; do
  args+=(-S "$res"); packages="$packages:$package"
done < "$aar_list"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$main/AndroidManifest.xml" -I "$framework" \
  -S "$main/res" "${args[@]}" -J "$gen" --extra-packages "$packages" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=tv.melnolia.android
PROPS
