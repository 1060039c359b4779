#!/usr/bin/env bash
# Takes the classes and resources out of the AAR dependencies, links the program's resources with
# those of the libraries (Debian's aapt2 against Debian's framework-res.apk), writes R into the
# sources being built, and points Robolectric at the linked resources.
# Usage: resources.sh TARGET_DIR SOURCES_DIR
set -euo pipefail
target=$1
sources=$2
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/res-work
rm -rf "$work"
mkdir -p "$work/flat" "$target/classes" "$target/test-classes/com/android/tools"

packages=()
flats=()
for aar in "$target"/aars/*/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/aar/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$target/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$work/flat/$name.zip"
    flats+=(-R "$work/flat/$name.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

aapt2 compile --dir src/main/res -o "$work/flat/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$target/resources.apk" -I "$framework" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${flats[@]}" -R "$work/flat/app.zip" \
  --java "$sources" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=dralalio.launcher
PROPS
