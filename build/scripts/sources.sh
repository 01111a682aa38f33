#!/usr/bin/env bash
# Gathers the sources to compile (src/main/java and the stand-ins in stubs/) into target/src, leaving out the files
# listed in build/leave-out.txt (those that do not compile yet; the list only ever shrinks), and unpacks the classes
# of Robolectric's own AARs for the tests.
set -euo pipefail
root="$1"; target="$2"
rm -rf "$target/src" "$target/test-aar-classes"
mkdir -p "$target/src" "$target/test-aar-classes"
cp -r "$root/src/main/java/." "$root/stubs/." "$target/src/"
{ grep -v '^\s*\(#\|$\)' "$root/build/leave-out.txt" || true; } | while read -r f; do rm -rf "$target/src/$f"; done
for aar in "$target"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  unzip -p "$aar" classes.jar > "$target/test-aar.jar"
  unzip -qo "$target/test-aar.jar" -d "$target/test-aar-classes" -x 'META-INF/*'
done
rm -f "$target/test-aar.jar"
