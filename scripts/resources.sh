#!/usr/bin/env bash
# Packages the app's resources with Debian's aapt (Maven runs this in generate-sources):
# the app's src/main/res first, then each library AAR's res/ as an overlay; writes the R classes
# of the app, of the libraries and of the code's packages that read a bare R, the resource apk,
# and the test_config.properties through which Robolectric finds the apk, manifest and assets.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$(mkdir -p "${1:-$base/target}" && cd "${1:-$base/target}" && pwd)
aars="$target/aar"
framework=/usr/share/android-framework-res/framework-res.apk
# packages of the first commit that read R without an R in source
code_packages="com.ralterix.android.ad.core com.ralterix.android.extrainfo
com.ralterix.android.tools.base com.ralterix.android.tools.calendar com.ralterix.android.tools.conversion
com.ralterix.android.tools.loan com.ralterix.android.tools.netlib
com.ralterix.android.tools.redenvelope com.ralterix.android.tools.widget
com.necer com.kwad.sdk com.qq.e"

res_args=()
packages=($code_packages)
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  # the old support library is there for its classes alone: androidx.core defines its resources
  case "$(basename "$aar")" in com.android.support.*) continue ;; esac
  out="$aars/res/$(basename "$aar" .aar)"
  if [ ! -d "$out" ]; then
    mkdir -p "$out"
    unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$out" 2>/dev/null || true
    # aapt 1 knows <item type="id"> but not the newer <id> tag
    find "$out" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  fi
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    res_args+=(-S "$out/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | grep -vx com.cscc.obtainmoney | sort -u | paste -sd: -)
gen="$target/generated-sources/r"
rm -rf "$gen"
mkdir -p "$gen"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$target/resources.apk"

config="$target/generated-test-resources/com/android/tools"
mkdir -p "$config" "$base/src/main/assets"
cat > "$config/test_config.properties" <<EOF
android_resource_apk=$target/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.cscc.obtainmoney
EOF
