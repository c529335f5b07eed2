#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied to target/aar by maven-dependency-plugin) into
# target/classes and runs aapt over the app's and the AARs' resources, giving the R classes
# (target/generated-sources/r) and the resource table Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aar
gen=target/generated-sources/r
mkdir -p target/classes "$gen"
res_args=()
pkgs=()
for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "../$(basename "$aar")")
  if [ -f "$dir/classes.jar" ]; then
    (cd target/classes && jar xf "../../$dir/classes.jar")
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
rm -rf target/classes/META-INF
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$extra" -F target/resources.ap_
