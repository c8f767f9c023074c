#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs, compiles the resources with Debian's aapt,
# builds the JNI stand-ins in stubs/native, and writes Robolectric's test_config.properties.
# Arguments: project dir, target dir, app package, extra R packages (':'-joined).
set -euo pipefail
base=$1 target=$2 app=$3 extra=$4
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar-x" "$target/classes" "$target/gen" "$target/native" "$target/test-classes/com/android/tools"

res_args=()
for aar in "$target"/aar/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aar-x/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
        # Kotlin finds an AAR's top-level functions (viewModels...) through its .kotlin_module file.
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true
        # aapt1 reads no <id name=".."/> tag (newer AARs write it): the same resource as an <item>.
        sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$dir"/res/values*/*.xml 2>/dev/null || true
        touch "$dir"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && extra="$extra:$pkg"
    fi
done

# aapt1 wants attr as type 0x01; the committed ids have it at 0x04 (anim at 0x01): pin them
# swapped, then swap back what aapt wrote (build/swap_types.py).
rm -rf "$target/res-staged" && cp -r "$base/src/main/res" "$target/res-staged"
python3 "$base/build/swap_types.py" public "$target/res-staged"
rm -rf "$target/gen" && mkdir -p "$target/gen"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$target/res-staged" "${res_args[@]}" "${assets[@]}" \
    -I "$fw" -J "$target/gen" -F "$target/resources.ap_" --extra-packages "$extra" --output-text-symbols "$target"
python3 "$base/build/swap_types.py" apk "$target/resources.ap_"
python3 "$base/build/swap_types.py" java "$target/gen"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=$app
PROPS

# JNI stand-ins: stubs/native/<lib>.c -> target/native/lib<lib>.so
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for c in "$base"/stubs/native/*.c; do
    [ -e "$c" ] || continue
    lib=$(basename "$c" .c)
    gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$target/native/lib$lib.so" "$c"
done
