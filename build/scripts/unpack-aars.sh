#!/usr/bin/env bash
# Jetifies the copied AARs, unpacks each into target/aars/<name>/ and merges their classes into target/classes.
set -euo pipefail
target="$1"
java -classpath "$(cat "$target/jetifier.classpath")" "$(dirname "$0")/Jetify.java" "$target/aar-files"
mkdir -p "$target/aars" "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' >/dev/null 2>&1 || [ $? -eq 11 ]
    for m in "$target"/classes/META-INF/*.kotlin_module; do
      [ -f "$m" ] && case "$(basename "$m")" in *__*) ;; *) mv "$m" "$target/classes/META-INF/${name}__$(basename "$m")";; esac
    done
  done
done
