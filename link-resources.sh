#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs listed in target/aars.txt (the app's) and
# target/test-aars.txt (the tests' too): their classes go onto the app's or the tests' class
# path, and aapt links the app's resources with theirs into target/resources.ap_ and writes R
# for the app and for every library package that has resources.
set -eu
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
main=":$(cat "$t/aars.txt"):"
res=() packages=()
for aar in $(tr ':' ' ' < "$t/test-aars.txt"); do
  d=$t/aar/$(basename "$aar" .aar)
  [ -d "$d" ] || (mkdir -p "$d" && cd "$d" && jar xf "$aar")
  out=$t/test-classes
  case "$main" in *":$aar:"*) out=$t/classes ;; esac
  [ ! -f "$d/classes.jar" ] || (cd "$out" && jar xf "$d/classes.jar")
  if [ "$out" = "$t/classes" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
