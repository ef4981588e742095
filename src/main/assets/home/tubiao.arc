[
{"name":"tubiao","frames":[{"t":0.2,"clips":[{"img":0,"dx":0,"dy":0}]}]}
]
