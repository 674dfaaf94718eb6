#!/usr/bin/env bash
# Run by Maven (phase initialize): unpacks the AARs that target/aars.txt lists into target/classes
# and runs Debian's aapt over the app's and the AARs' resources, writing R to
# target/generated-sources/r and the resource package to target/app.ap_ (read by Robolectric).
set -euo pipefail
cd "$(dirname "$0")"
out=target
rm -rf "$out/classes" "$out/aars" "$out/generated-sources/r"
mkdir -p "$out/classes" "$out/aars" "$out/generated-sources/r"

res_args=()
packages=()
IFS=":" read -r -a aars < "$out/aars.txt" || true
for aar in "${aars[@]}"; do
  [ -f "$aar" ] || continue
  dir="$out/aars/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 does not read some aapt2-only forms: rewrite them.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=':'; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  ${extra:+--extra-packages "$extra"} \
  -J "$out/generated-sources/r" -A src/main/assets -F "$out/app.ap_"
