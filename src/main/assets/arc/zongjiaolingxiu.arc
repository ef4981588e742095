[
{"name":"normal","frames":[{"t":0.3,"clips":[{"img":0,"dx":-40,"dy":0}]},{"t":0.3,"clips":[{"img":0,"dx":-40,"dy":2}]}]},
{"name":"walk","frames":[{"t":0.15,"clips":[{"img":0,"dx":-40,"dy":0}]},{"t":0.15,"clips":[{"img":0,"dx":-40,"dy":6}]}]},
{"name":"fight","frames":[{"t":0.1,"clips":[{"img":0,"dx":-40,"dy":0}]},{"t":0.1,"clips":[{"img":0,"dx":-30,"dy":0}]},{"t":0.1,"clips":[{"img":0,"dx":-15,"dy":0}]},{"t":0.15,"clips":[{"img":0,"dx":-30,"dy":0}]}]},
{"name":"wound","frames":[{"t":0.15,"clips":[{"img":0,"dx":-50,"dy":0}]},{"t":0.15,"clips":[{"img":0,"dx":-45,"dy":0}]}]},
{"name":"death","frames":[{"t":0.2,"clips":[{"img":0,"dx":-40,"dy":0}]},{"t":0.2,"clips":[{"img":0,"dx":-40,"dy":0,"x":0,"y":50,"w":80,"h":100}]},{"t":0.3,"clips":[{"img":0,"dx":-40,"dy":0,"x":0,"y":100,"w":80,"h":50}]}]}
]
