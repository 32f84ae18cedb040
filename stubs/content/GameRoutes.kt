// Stand-in for the game server's web pages (the HTML5 games the game player shows), registered on the
// local ContentServer:
//   GET /gamepages/{game}/{publicationId}   a tiny game page for that publication. It speaks the player's
//       bridge: it answers the version request, reports "gameStarted" when the player's InitGame arrives,
//       and on its "Klaar" button a result and "completed".
// The player reaches it through the setting AmaliaGameConfigFactory.gamePageBaseUrlOverride (the game page's
// path is kept, its server is this one); tests set it to GameRoutes.baseUrl.
package stubs.content

object GameRoutes {
    /** The game pages' base URL on the stand-in, registering the route at the first call. */
    val baseUrl: String by lazy {
        ContentServer.route("/gamepages/([A-Za-z0-9_-]+)/([A-Za-z0-9_-]+)") { _, match ->
            ContentResponse(200, page(match.groupValues[1], match.groupValues[2]), "text/html")
        }
        ContentServer.baseUrl + "gamepages/"
    }

    private fun page(game: String, id: String) = """<!doctype html>
<html><head><meta name="viewport" content="width=device-width"><title>$game</title></head>
<body data-publication="$id"><h1>$game</h1><p id="state">Laden</p><button id="done">Klaar</button>
<script>
function send(m) { if (window.AmaliaPgsdk) AmaliaPgsdk.postMessage(JSON.stringify(m)); }
window.addEventListener('message', function (e) {
  var m = JSON.parse(e.data);
  if (m.type === 'requestPgsdkVersion') send({ type: 'pgsdkVersion', version: '1' });
  if (m.type === 'initGame') { document.getElementById('state').textContent = 'Gestart'; send({ type: 'gameStarted' }); }
});
document.getElementById('done').onclick = function () {
  send({ type: 'gameResult', value: '1', unit: 'points', rank: 1 });
  send({ type: 'completed' });
};
</script></body></html>"""
}
