#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, then makes R.java for the app and for each library whose
# code runs, and the compiled resources that Robolectric loads, with Debian's aapt.
# Arguments: the folder of the AARs, framework-res.apk, target/.
set -e
aars=$1; framework=$2; out=$3
res=(-S src/main/res)
pkgs=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  [ -f "$dir/classes.jar" ] || { rm -rf "$dir"; unzip -qo "$aar" -d "$dir"; [ -f "$dir/classes.jar" ] || (cd "$dir" && jar cf classes.jar -C /dev/null . 2>/dev/null || true)
    # aapt 10 reads neither <id name=…/> nor a format on an android: attribute, which newer AARs write
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    # nor a forward @id/ reference in a layout
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i 's/="@id\//="@+id\//g' {} +; }
  [ "$(basename "$dir")" = monitor ] && continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # androidx.cardview's R is the first commit's own src/main/java/androidx/cardview/R.java
  [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && pkgs+=("$pkg")
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
