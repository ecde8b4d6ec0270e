#!/usr/bin/env bash
# Compiles the app's and the libraries' resources with aapt v1 into target/resources.ap_, writes R.java
# for the app and every library package, and tells Robolectric where the manifest and resources are.
set -euo pipefail
root="$1"; aar="$root/aars/target/aar"; gen="$root/target/generated-sources/r"
# Libraries before those they depend on: the leftmost -S wins.
first="material appcompat appcompat-resources constraintlayout navigation-fragment navigation-runtime navigation-common fragment activity recyclerview viewpager2 drawerlayout coordinatorlayout cardview transition"
res=(); pkgs=()
for d in $first $(ls "$aar" | grep -vxE 'classes|test-classes|monitor|espresso-idling-resource|.*\.jar'); do
  [ -s "$aar/$d/package" ] || continue
  case " ${pkgs[*]} " in *" $(cat "$aar/$d/package") "*) continue ;; esac
  pkgs+=("$(cat "$aar/$d/package")")
  [ -n "$(find "$aar/$d/res" -type f 2>/dev/null | head -1)" ] && res+=(-S "$aar/$d/res")
done
rm -rf "$gen"; mkdir -p "$gen" "$root/target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$root/src/main/res" "${res[@]}" \
  -J "$gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$root/target/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dranotix.deadbeat\n' \
  "$root/src/main/AndroidManifest.xml" "$root/target/resources.ap_" > "$root/target/test-classes/com/android/tools/test_config.properties"
