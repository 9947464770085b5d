#!/usr/bin/env bash
# Makes R and the resource apk with Debian's aapt from the app's resources and those of every AAR,
# and expands each AAR's classes into target/classes (Maven puts no AAR on a class path).
set -euo pipefail
cd "$(dirname "$0")/.."
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf target/aar-x
mkdir -p target/aar-x target/classes target/generated-sources/r
res=() pkgs=()
for f in target/aar/*.aar; do
  d=target/aar-x/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d target/classes -x 'META-INF/*'
  done
  if [ -d "$d/res" ]; then
    # Debian's API-29 aapt reads neither <id name=...> nor the newer android:lStar attribute
    find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" \
  -J target/generated-sources/r -F target/app.ap_ -S src/main/res "${res[@]}" --extra-packages "$extra"
