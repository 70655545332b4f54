#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources (or by hand):
#   tools/prepare-android.sh <project basedir> <build dir, i.e. target>
# In : <build>/aar/main/*.aar, <build>/aar/test/*.aar   (copied there by maven-dependency-plugin)
#      src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional)
# Out: classes of main AARs   -> <build>/classes       (so javac and the tests see them)
#      classes of test AARs   -> <build>/test-classes  (androidx.test:monitor etc.)
#      <build>/generated-sources/r/**/R.java           (app R + an R per library package that uses R)
#      <build>/resources.ap_                           (binary manifest + resources.arsc + res/ + assets/, for Robolectric)
#      <build>/r-txt/R.txt                             (symbol list, for humans)
set -euo pipefail
export LC_ALL=C
BASE=$(cd "$1" && pwd); BUILD=$(cd "$2" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null 2>&1 || ! command -v unzip >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  echo "prepare-android: aapt, unzip or $FRAMEWORK missing: running tools/setup.sh (apt-get)" >&2
  bash "$BASE/tools/setup.sh"
fi

# 1. unpack each AAR into its own folder, and its jars into a class folder
unpack() {   # $1 = folder holding *.aar, $2 = class output folder
  local aar dir jar
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack "$BUILD/aar/main" "$BUILD/classes"
unpack "$BUILD/aar/test" "$BUILD/test-classes"

# 2. aapt. App res first: with several -S, aapt keeps the left-most definition of a resource.
GEN=$BUILD/generated-sources/r
rm -rf "$GEN" "$BUILD/r-txt"; mkdir -p "$GEN" "$BUILD/r-txt"
args=(-S "$BASE/src/main/res")
[ -d "$BASE/src/main/assets" ] && args+=(-A "$BASE/src/main/assets")
pkgs=()
for dir in "$BUILD"/aar/main/*/; do
  [ -d "$dir" ] || continue
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then args+=(-S "$dir/res"); fi
  # a library's code reads its own package's R class only if it has symbols (non-empty R.txt)
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done
# the app's own library packages whose R the code imports
pkgs+=(net.bravevel.common com.dorvolio.res)
extra=$(printf '%s\n' "${pkgs[@]}" | grep . | sort -u | paste -sd: - || true)

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${args[@]}" \
  -J "$GEN" \
  --output-text-symbols "$BUILD/r-txt" \
  ${extra:+--extra-packages "$extra"} \
  -F "$BUILD/resources.ap_"
echo "prepare-android: $(ls "$BUILD"/aar/main/*.aar | wc -l) main AARs, $(ls "$BUILD"/aar/test/*.aar 2>/dev/null | wc -l) test AARs, R for app + $(echo "$extra" | tr ':' '\n' | grep -c .) library packages"
