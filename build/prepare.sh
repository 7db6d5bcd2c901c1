#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes on the class path,
# and makes R with Debian's aapt from the app's resources and each AAR's.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
TEST_ONLY="monitor"
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
res_args=()
pkgs="cn.selrizo.commonlibrary:com.evvinia.sdkwallet"
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  fi
  out=$T/classes
  [[ " $TEST_ONLY " == *" $name "* ]] && out=$T/test-classes
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    pkgs="$pkgs:$pkg"
  fi
done
main_res=(-S src/main/res)
[ -d stubs/res ] && main_res+=(-S stubs/res)
aapt package -f -m --auto-add-overlay \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml "${main_res[@]}" "${res_args[@]}" \
  -I $FW --extra-packages "$pkgs" -F $T/resources.ap_ 2>&1 | grep -v libpng || true
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.valretor.adtapp
PROPS
