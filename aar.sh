#!/bin/bash
# Android build steps that plain Maven lacks. Run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin copied every AAR dependency
# to target/aar/<scope>/<groupId>.<artifactId>-<version>.aar.
#  1. Unzips each AAR, then its classes.jar (and libs/*.jar) into target/classes
#     (test-scope AARs into target/test-classes): javac and Surefire see them.
#  2. Runs aapt on src/main/res plus every AAR's res/: writes R.java for the
#     app and for every library package to target/generated-sources/r, and the
#     resource apk target/resources.ap_ that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
res=() pkgs=()
for aar in $T/aar/*/*.aar; do
  d=${aar%.aar}
  rm -rf $d && unzip -q $aar -d $d
  case $aar in $T/aar/test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  mkdir -p $out
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f $j ]; then unzip -qo $j -d $out; fi
  done
  [ $out = $T/classes ] || continue
  if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then res+=(-S $d/res); fi
  if [ -s $d/R.txt ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)")
  fi
done
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J $T/generated-sources/r -F $T/resources.ap_
