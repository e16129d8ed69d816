#!/usr/bin/env bash
# Called by Maven in generate-sources: puts the AARs' classes on the class path and makes R and
# the resources apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aars/unpacked" "$T/assets" "$T/generated-sources/r"
mkdir -p "$T/aars/unpacked" "$T/assets" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
res=(-S src/main/res)
packages=()
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
for scope in main test; do
  out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
  for aar in "$T/aars/$scope"/*.aar; do
    dir="$T/aars/unpacked/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    rm -rf "$out/META-INF"
    [ "$scope" = test ] && continue
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$T/assets/"
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" -A "$T/assets" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --custom-package com.norbenex.mobile.recruitment --extra-packages "$extra"
# The project holds its own Manifest.java: only R.java goes to javac.
find "$T/generated-sources/r" -name Manifest.java -delete
