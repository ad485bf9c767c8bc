#!/usr/bin/env bash
# Build step run by Maven (generate-sources): takes the classes and resources out of the AARs that
# Maven copied to target/aars, then runs Debian's aapt over the app's and the libraries' resources.
# Writes R.java for the app and each library package, and target/resources.ap_ (resources, manifest,
# assets) that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."

app=fenberix.andrey.phrasebook
target=target
gen=$target/generated-sources/r
work=$target/aar-res
rm -rf "$gen" "$work"
mkdir -p "$gen" "$work" "$target/classes"

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$work/$name
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    rm -rf "$target/classes/META-INF/versions"
    [ -d "$dir/res" ] || continue
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    # aapt1 knows resources up to API 29: drop newer folders and rewrite what it cannot read.
    find "$dir/res" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
        -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
        -e 's#android:lStar#android_lStar#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    res_args+=(-S "$dir/res")
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" \
    -A src/main/assets \
    -J "$gen" -F "$target/resources.ap_"

# Library bytecode reads its own R classes: each one extends the app's, whose classes are made open.
r=$gen/${app//.//}/R.java
sed -i 's/public static final class/public static class/' "$r"
classes=$(sed -n 's/.*public static class \([a-z_]*\).*/\1/p' "$r")
for package in $(printf '%s\n' "${packages[@]}" | sort -u); do
    [ "$package" = "$app" ] && continue
    mkdir -p "$gen/${package//.//}"
    {
        echo "package $package;"
        echo "public final class R {"
        for c in $classes; do echo "    public static class $c extends $app.R.$c {}"; done
        echo "}"
    } > "$gen/${package//.//}/R.java"
done
