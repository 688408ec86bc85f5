#!/usr/bin/env bash
# Run by the build (generate-sources) with the build folder as $1 and the list of sources still out of the
# build as $2 (out-of-build.txt). It
#  1. copies src/main/java, less the files that list names, to $1/src (the compiled source root);
#  2. unpacks each AAR that Maven copied to $1/aar-files, and its classes into $1/classes;
#  3. makes R for the app and every library package, and the resource apk that Robolectric loads, with
#     Debian's aapt, after rewriting the few library resource lines that its API 29 framework can't read;
#  4. writes the test_config.properties that points Robolectric at that apk and the manifest.
set -euo pipefail
B=$1
ROOT=$(pwd)
OUT=${2:-$ROOT/out-of-build.txt}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$B/src" && mkdir -p "$B/src" "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r"
(cd src/main/java && find . -type f | sed 's|^\./||' | grep -vxF -f "$OUT" | tar -cf - -T - | tar -xf - -C "$B/src")

res_args=()
packages=()
for file in "$B"/aar-files/*.aar; do
  aar="$B/aars/$(basename "$file" .aar)"
  stamp="$aar/.unpacked"
  if [ ! -f "$stamp" ] || [ "$file" -nt "$stamp" ]; then
    rm -rf "$aar" && mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      if [ -f "$jar" ]; then
        unzip -qo "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' -d "$B/classes" || [ $? -eq 11 ]
      fi  # 11 above: no file matched an exclusion
    done
    if [ -d "$aar/res" ]; then
      # aapt reads framework-res of API 29 and an older resource syntax: drop what names later framework
      # attributes, put each <macro>'s value where it is used, write <id> as <item type="id">, give framework attributes no format,
      # let an id be named before the view that declares it, and write a fraction <dimen> as an <item>.
      find "$aar/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +  # API 30 and later
      grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$aar/res" \
        | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1"|\2"|g; s|@macro/\1<|\2<|g#' > "$aar/macros.sed" || true
      for pass in 1 2; do
        { grep -rl '@macro/' "$aar/res" || true; } | xargs -r sed -i -E -f "$aar/macros.sed"
      done
      { grep -rlE 'android:lStar|<macro |<id name=|<attr format="[^"]*" name="android:|"@id/|%</dimen>' "$aar/res" || true; } | xargs -r sed -i -E \
        '/android:lStar|<macro /d; s/ android:lStar="[^"]*"//g; s#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g; s/<attr format="[^"]*" name="android:/<attr name="android:/g; s#"@id/#"@+id/#g
        s#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g'
    fi
    touch "$stamp"
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
  fi
  if [ -f "$aar/AndroidManifest.xml" ]; then
    p=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ -f "$aar/R.txt" ] && [ -s "$aar/R.txt" ] && packages+=("$p")
  fi
done

extra=$(printf '%s\n' com.qualatia.wldlibrary com.belsavex.cft308blelibrary "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$B/generated-sources/r" --extra-packages "$extra" -F "$B/resources.ap_"

# androidx.core reads ColorStateListItem_android_lStar, which API 29's aapt could not declare: put android:lStar
# (0x01010647 from API 31 on) back into that styleable, in id order after android:alpha.
find "$B/generated-sources/r" -name R.java -exec sed -i -E \
  -e '/int\[\] ColorStateListItem = \{/{n;s/0x0101031f, /0x0101031f, 0x01010647, /}' \
  -e 's/ColorStateListItem_alpha = 2;/ColorStateListItem_alpha = 3;/' \
  -e 's/ColorStateListItem_lStar = 3;/ColorStateListItem_lStar = 4;\n        public static final int ColorStateListItem_android_lStar = 2;/' {} +

cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$B/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.melrirex.medisana
PROPS
