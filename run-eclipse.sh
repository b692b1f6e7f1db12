#!/bin/bash
# Starts the project's plug-ins in an Eclipse 4.26 IDE workbench (DESIGN.md section 3).
# usage: ./run-eclipse.sh [workspace]        (default: ./workspace beside this script)
# First use installs the host: Debian's Eclipse bundles (apt-get) and the Maven Central ones (host-bundles/pom.xml,
# copied to host/maven). The project's bundles are the jars the build left in */target/ (build first, see README.md).
# ECLIPSE_CHECK=1 (used by .ci/run): the project's bundles are started at launch, Equinox traces resolution and activator
# starts to stdout, and the script stops the workbench once its window has been up a few seconds (exit 1 if none comes).
set -e
root=$(cd "$(dirname "$0")" && pwd)
host=$root/host
ws=$(realpath -m "${1:-$root/workspace}")
arch=$(uname -m)   # x86_64 or aarch64: picks the SWT fragment

# the project's bundles, made by the build. In check mode all but the fragment (which cannot be started) get @1:start:
# start level 1 is reached inside the launcher's main thread, so the activators run on the thread that becomes the UI
# thread (they make SWT colours and an ImageRegistry, which need it; the workbench then adopts that Display).
# At a later level they would run on Equinox's start-level thread and make a second Display, which SWT refuses.
start=; [ -z "$ECLIPSE_CHECK" ] || start=@1:start
mine=
for d in stubs/gef-compat 002_crew 003_lannenex 004_trier 001_ralnodor 001_ralnodor/componentbuilder; do
	j=$(ls "$root/$d"/target/*.jar 2>/dev/null | head -n 1)
	[ -n "$j" ] || { echo "$d/target has no jar: build first (xvfb-run -a mvn -B verify, see README.md)" >&2; exit 1; }
	if [ $d = 001_ralnodor/componentbuilder ]; then
		# it runs unpacked, as plug-ins were installed then: the BESP_HOME it sets by default is its besphome/ folder,
		# which must keep its path from one start to the next (a jar's folders are unpacked into the configuration)
		rm -rf "$host/unpacked" && mkdir -p "$host/unpacked/cb" && (cd "$host/unpacked/cb" && jar xf "$j")
		j=$host/unpacked/cb
	fi
	[ $d = stubs/gef-compat ] && mine="$mine,reference:file:$j" || mine="$mine,reference:file:$j$start"
done

pkgs="libequinox-launcher-java libeclipse-ui-ide-application-java libeclipse-jdt-ui-java
 libeclipse-ui-navigator-resources-java libeclipse-emf-ecore-change-java libcommons-jxpath-java libservlet-api-java
 libfelix-scr-java libequinox-event-java libbatik-java libxml-commons-external-java libatinject-jsr330-api-java
 libgeronimo-annotation-1.3-spec-java libicu4j-java libjna-java libjna-platform-java libxz-java xvfb xauth xdotool
 imagemagick maven"
if ! dpkg -s $pkgs >/dev/null 2>&1; then
	sudo=; [ "$(id -u)" = 0 ] || sudo=sudo
	$sudo apt-get update -q
	DEBIAN_FRONTEND=noninteractive $sudo apt-get install -y -q --no-install-recommends $pkgs
fi
if [ ! "$host/maven" -nt "$root/host-bundles/pom.xml" ]; then
	rm -rf "$host/maven"
	mvn -B -q -f "$root/host-bundles/pom.xml" dependency:copy-dependencies -Dswt.arch=$arch -DoutputDirectory="$host/maven"
fi

plugins=/usr/lib/eclipse/plugins
list=
add() { list="$list,reference:file:$1$2"; }
for j in $plugins/*.jar; do
	case ${j##*/} in
	org.eclipse.osgi_* | org.eclipse.equinox.launcher_* | org.eclipse.osgi.services_* | org.eclipse.equinox.console_*) ;;
	org.eclipse.equinox.common_* | org.eclipse.equinox.event_*) add $j @2:start ;;
	org.eclipse.core.runtime_*) add $j @4:start ;;
	*) add $j ;;
	esac
done
for n in batik-css batik-util batik-gui-util batik-i18n xml-apis-ext atinject-jsr330-api geronimo-annotation-1.3-spec icu4j \
	commons-jxpath servlet-api jna jna-platform xz; do
	add /usr/share/java/$n.jar
done
add /usr/share/java/org.apache.felix.scr.jar @2:start
for j in "$host"/maven/*.jar; do add $j; done
list=$list$mine

# a fresh configuration each start (with -clean, rebuilt bundles are picked up)
rm -rf "$host/configuration"
mkdir -p "$host/configuration" "$ws"
printf '%s\n' org.eclipse.urischeme/processedSchemes=eclipse+command \
	org.eclipse.ui.ide/EXIT_PROMPT_ON_CLOSE_LAST_WINDOW=false > "$host/plugin_customization.ini"
cat > "$host/configuration/config.ini" <<EOF
osgi.framework=file:$(ls $plugins/org.eclipse.osgi_*.jar)
osgi.bundles=${list#,}
osgi.bundles.defaultStartLevel=4
eclipse.application=org.eclipse.ui.ide.workbench
eclipse.pluginCustomization=$host/plugin_customization.ini
EOF

export GDK_BACKEND=x11 NO_AT_BRIDGE=1
launch=(java -jar $(ls $plugins/org.eclipse.equinox.launcher_*.jar) -configuration "$host/configuration" -data "$ws"
	-clean -consoleLog -nosplash)
[ -n "$ECLIPSE_CHECK" ] || exec "${launch[@]}"
printf '%s\n' org.eclipse.osgi/debug=true org.eclipse.osgi/debug/bundleTime=true org.eclipse.osgi/resolver/wiring=true \
	> "$host/configuration/check.options"
"${launch[@]}" -debug "$host/configuration/check.options" &
pid=$!
up=
for i in $(seq 180); do
	xdotool search --onlyvisible --name "${ws##*/}" >/dev/null 2>&1 && { up=1; break; }
	kill -0 $pid 2>/dev/null || break
	sleep 1
done
[ -z "$up" ] || sleep 5
kill $pid 2>/dev/null || true
wait $pid || true
[ -n "$up" ] || { echo "run-eclipse.sh: no workbench window came up" >&2; exit 1; }
echo "run-eclipse.sh: the workbench window was up after about $i s; stopped it"
