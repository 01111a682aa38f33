#!/usr/bin/env bash
# Unpacks the classes of Robolectric's own AARs (androidx.test) into target/test-aar-classes for the tests.
set -euo pipefail
target="$1"
rm -rf "$target/test-aar-classes"
mkdir -p "$target/test-aar-classes"
for aar in "$target"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  unzip -p "$aar" classes.jar > "$target/test-aar.jar"
  unzip -qo "$target/test-aar.jar" -d "$target/test-aar-classes" -x 'META-INF/*'
done
rm -f "$target/test-aar.jar"
