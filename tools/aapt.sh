#!/usr/bin/env bash
# Build step run by the pom (generate-sources): puts the unpacked AARs' classes on the class path,
# makes R from src/main/res and the AARs' res with Debian's aapt, and writes Robolectric's test_config.
set -euo pipefail
T=${1:-target}
mkdir -p $T/aars $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=() pkgs=()
for a in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$a" .aar)
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
done
for d in $T/aars/*/; do
  n=$(basename "$d")
  out=$T/classes
  case "$n" in androidx.test.*) out=$T/test-classes ;; esac
  if [ ! -f "$d/.unzipped" ]; then
    for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -x "META-INF/*" -d $out || [ $? = 11 ]; }; done
    touch "$d/.unzipped"
  fi
  # androidx resources clash with the support library's; only the support side (and the libraries on it) feed aapt
  case "$n" in androidx.*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/app.ap_
# the first commit holds com.braleren.zgz.Manifest already: build that copy
rm -f $T/generated-sources/r/com/braleren/zgz/Manifest.java
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.braleren.zgz
EOF
