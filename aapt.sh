#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar: their classes go to target/classes, their res
# join src/main/res in one aapt run that makes R and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-res
mkdir -p $T/aar-res $T/classes $T/generated-sources/aapt $T/test-classes/com/android/tools
aapt dump resources $FW | sed -n 's/.*android:attr\/\([A-Za-z_]*\):.*/\1/p' | sort -u > $T/framework-attrs.txt
res=() packages=()
for aar in $T/aar/*.aar; do
  dir=$T/aar-res/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes; fi
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 takes ids only in their long form and knows no android: attribute newer than API 29
    unknown=$( (grep -rhoE 'android:[A-Za-z_]+' "$dir/res" || true) | cut -d: -f2 | sort -u | comm -23 - $T/framework-attrs.txt | paste -sd'|')
    find "$dir/res" -name '*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g' {} +
    if [ -n "$unknown" ]; then
      find "$dir/res" -name '*.xml' -exec sed -i -E "/<(item|attr) name=\"android:($unknown)\"/d; s/ android:($unknown)=\"[^\"]*\"//g" {} +
    fi
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
rm -rf $T/classes/module-info.class $T/classes/META-INF/versions
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $FW -J $T/generated-sources/aapt -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.valsaza.android
PROPS
