#!/usr/bin/env bash
# Part of the Maven build (antrun, generate-sources); argument: the build directory.
# 1. Unpacks each AAR (target/aar-files) and puts its classes into target/classes.
# 2. Compiles the AARs' res/ and src/main/res with Debian's aapt2 and links them against the
#    API 34 resource table of android-all 14, into target/app.ap_ (its package the manifest's,
#    the application id), the app's R (com.cysanor.theflighttracker) and one R per library
#    package, keeping the ids that the committed R.java files give (--stable-ids).
# 3. Writes com/android/tools/test_config.properties, by which Robolectric finds the resources.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aar=$target/aar
work=$target/aapt2
gen=$target/generated-sources/r
mkdir -p "$work/flat" "$target/classes" "$gen" "$target/test-config/com/android/tools" "$aar"

for file in "$target"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  [ -d "$aar/$name" ] || unzip -qo "$file" -d "$aar/$name"
done

for dir in "$aar"/*/; do
  name=$(basename "$dir")
  marker=$work/flat/$name.classes
  [ -f "$marker" ] && continue
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  touch "$marker"
done

platform=$target/platform/android-34.apk
if [ ! -f "$platform" ]; then
  (cd "$target/platform" && zip -q0 "$platform" resources.arsc AndroidManifest.xml)
fi

libs=()
packages=()
for dir in "$aar"/*/; do
  name=$(basename "$dir")
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    flat=$work/flat/$name.zip
    [ -f "$flat" ] || aapt2 compile --dir "$dir/res" -o "$flat"
    libs+=(-R "$flat")
  fi
  [ -n "$pkg" ] && packages+=("$pkg")
done

# The in-house libraries' R classes come from the same link.
for pkg in com.cysanor.framework com.cysanor.gdpr com.cysanor.advertfwk com.cysanor.weatherframework \
  com.cysanor.flightsframework com.cysanor.networkingframework com.cysanor.impalaanalyticsframework \
  com.cysanor.impalalocationframework; do
  packages+=("$pkg")
done

# Stable ids from the committed R.java files (hex or decimal), first name wins.
appid=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n 1)
stable=$work/stable-ids.txt
find "$base/src/main/java" -name R.java -path '*com/cysanor*' | sort | xargs awk -v appid="$appid" '
  /static final class [a-z]+/ { match($0, /class [a-z]+/); type = substr($0, RSTART + 6, RLENGTH - 6) }
  /public static final int [A-Za-z0-9_]+ *= */ && type != "styleable" {
    name = $0; sub(/.*public static final int /, "", name); value = name; sub(/ *=.*/, "", name); sub(/^[^=]*= */, "", value); sub(/;.*/, "", value)
    if (value !~ /^0x/) value = sprintf("0x%08x", value + 0)
    key = type "/" name
    if (!(key in seen) && !(value in used)) { seen[key] = 1; used[value] = 1
      print appid ":" key " = " value }
  }' > "$stable"

app=$work/app.zip
rm -f "$app"
if [ -d "$base/src/main/res" ]; then
  aapt2 compile --dir "$base/src/main/res" -o "$app"
  libs+=("$app")
fi

rm -rf "$gen"
mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
# Assets go into the linked package, where Robolectric reads them.
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt2 link -I "$platform" --manifest "$base/src/main/AndroidManifest.xml" "${assets[@]}" \
  -o "$target/app.ap_" --java "$gen" --auto-add-overlay --no-version-vectors \
  --stable-ids "$stable" --custom-package com.cysanor.theflighttracker --extra-packages "$extra" "${libs[@]}"

cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.cysanor.theflighttracker
android_merged_assets=$base/src/main/assets
PROPS
