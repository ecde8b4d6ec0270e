#!/usr/bin/env bash
# Unpacks every AAR in $1/aar-files into $1/aar/<name>/ (classes.jar, res, manifest), rewrites the res
# forms aapt v1 rejects, and merges the classes into $1/aar/classes.jar (test AARs: test-classes.jar).
set -euo pipefail
out="$1/aar"
rm -rf "$out"; mkdir -p "$out/classes" "$out/test-classes"
for f in "$1"/aar-files/*.aar; do
  name=$(basename "$f" .aar); name=${name%-*}
  dir="$out/$name"; mkdir -p "$dir"
  unzip -q -o "$f" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$dir" 2>/dev/null || true
  case "$name" in monitor|espresso-idling-resource) cls="$out/test-classes" ;; *) cls="$out/classes" ;; esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x "META-INF/MANIFEST.MF" -d "$cls" 2>/dev/null || true
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g; s#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
    find "$dir/res" \( -path '*/layout*/*.xml' -o -path '*/xml*/*.xml' \) -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  fi
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 > "$dir/package"
done
(cd "$out/classes" && jar cf ../classes.jar .)
(cd "$out/test-classes" && jar cf ../test-classes.jar .)
