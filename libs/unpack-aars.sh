#!/bin/bash
# Unzips each AAR that maven-dependency-plugin copied to $1/aars: its classes.jar and libs/*.jar
# are merged into $1/classes (this module's jar), its res/ stays in $1/aar/<name>/res for aapt,
# and $1/aar-packages.txt lists "<package> <res dir>" for each AAR with resources.
set -e
target="$1"
rm -rf "$target/aar"; mkdir -p "$target/aar" "$target/classes"
: > "$target/aar-packages.txt"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # unzip exits 11 on a jar that holds only META-INF
    unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes" || [ $? -eq 11 ]
  done
  if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # androidx.core's attributes clash with the support library's; the app shows none of androidx's resources
    case "$package" in androidx.*) ;; *) echo "$package $dir/res" >> "$target/aar-packages.txt" ;; esac
  fi
done
