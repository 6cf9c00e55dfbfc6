#!/usr/bin/env bash
# Does what the Android Gradle plugin would: unpacks the AARs that Maven copied to target/aar and
# target/aar-test, puts their classes on the class paths, and makes R and target/resources.ap_
# with Debian's aapt from src/main/res and the AARs' resources.
# Usage (run by Maven in generate-sources): tools/android-prepare.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
framework_res=$1
target=target

unpack() { # unpack <aar folder> <classes folder>
  local dir=$1 classes=$2
  for aar in "$dir"/*/*.aar; do
    local out=${aar%/*}
    [ -f "$out/AndroidManifest.xml" ] && continue
    unzip -q -o "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF'
    done
    # aapt1 does not read two AAPT2-era forms: <id name="x"/> and format= on android: attributes.
    if [ -d "$out/res" ]; then
      find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
  done
}

mkdir -p "$target/classes" "$target/test-classes"
unpack "$target/aar" "$target/classes"
[ -d "$target/aar-test" ] && unpack "$target/aar-test" "$target/test-classes"

res_args=(-S src/main/res)
packages=()
for manifest in "$target"/aar/*/AndroidManifest.xml; do
  dir=$(dirname "$manifest")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

rm -rf "$target/generated-sources/r" "$target/generated-sources/r-app"
mkdir -p "$target/generated-sources/r" "$target/generated-sources/r-app/com/d/quiz"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
  "${res_args[@]}" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# Kotlin code uses only the app's R; javac compiles all of them.
cp "$target/generated-sources/r/com/d/quiz/R.java" "$target/generated-sources/r-app/com/d/quiz/"
