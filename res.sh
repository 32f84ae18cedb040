#!/bin/sh
# Links the app's resources with those of its AAR libraries into target/resources.ap_ and writes R.java for every package.
set -e
T=target; rm -rf $T/aar-res $T/generated-sources/r; mkdir -p $T/aar-res $T/generated-sources/r
S=""; P=""; U=""
for f in $T/aar/main/*.aar; do
  d=$T/aar-res/$(basename $f .aar)
  unzip -qo "$f" 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  # The support library's twins of AndroidX resources clash in aapt (attrs defined twice): its R comes from AndroidX's.
  case "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")" in android.support.design|android.support.v7.cardview) ;; android.support.*) rm -rf "$d"/res/values* ;; esac
  [ -d "$d/res" ] && S="$S -S $d/res" && case "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")" in
    android.support.*) U="$U $d/res" ;; *) (cd "$d/res" && find . -type f ! -path './values*') >> $T/aar-res/androidx-files ;; esac
  [ -s "$d/R.txt" ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
# Its layouts (and other file resources) of the same names as AndroidX's name their own classes: its copies are renamed
# support28_<name> (into $T/support-res, references to them follow), and its R classes point at them after the link.
X=$PWD/$T/support-res; N=$PWD/$T/aar-res/androidx-names; rm -rf $X; sed -E 's#^\./([a-z]+)[^/]*/([^.]+)\..*#\1/\2#' $T/aar-res/androidx-files | sort -u > $N
for r in $U; do (cd $r && find . -type f ! -path './values*' | while read f; do q=${f#./}; n=${q#*/}; q=${q%%/*}
  if grep -qx "${q%%-*}/${n%%.*}" $N; then mkdir -p $X/$q; mv $f $X/$q/support28_$n; printf 's#@%s/%s\\b#@%s/support28_%s#g\n' ${q%%-*} ${n%%.*} ${q%%-*} ${n%%.*}; fi
done); done | sort -u > $T/aar-res/support-renamed.sed
[ -d $X ] && S="$S -S $X" && find $U $X -name '*.xml' -exec sed -i -E -f $T/aar-res/support-renamed.sed {} +
# aapt 1 reads neither aapt2's <id> tag nor attributes newer than its framework.
find $T/aar-res -name '*.xml' -path '*/res/*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr name="android:lStar"\s*/>##g; s#android:lStar="[^"]*"##g' {} +
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "com.pritefen:ad.resources:app.compose:app.section:core:net.pellatix.pipoidcsdk:app:app.settings.ui:com.pritefen.settings:supermenu.promotion:bralavio.components:nl.garnolin.mcdpg.amalia.audio.article:nl.garnolin.mcdpg.amalia.common.compose:nl.garnolin.mcdpg.amalia.podcast.ui:nl.garnolin.mcdpg.amalia.destination.common.ui:nl.garnolin.mcdpg.amalia.destination.podcast.ui:nl.garnolin.mcdpg.amalia.destination.video.ui:com.google.android.gms$P"
for f in $(find $T/generated-sources/r/android/support -name R.java); do
  awk 'FNR==1{p++} /static final class [a-z_]+ \{/{split($0,w," ");c=w[5]}
    p==1 && /int support28_/{n=$0; sub(/.*int support28_/,"",n); v=n; sub(/=.*/,"",n); sub(/.*=/,"",v); sub(/;.*/,"",v); id[c" "n]=v}
    p==2{if(match($0,/int [a-z0-9_]+=/)){n=substr($0,RSTART+4,RLENGTH-5); if((c" "n) in id) sub(/=0x[0-9a-f]+/,"="id[c" "n])} print}' "$f" "$f" > "$f.new" && mv "$f.new" "$f"
done
