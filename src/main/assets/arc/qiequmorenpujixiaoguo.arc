[
{"name":"qiequmorenpujixiaoguo","frames":[{"t":0.08,"clips":[{"img":0,"dx":32,"dy":-16,"x":32,"y":32,"w":32,"h":32}]},{"t":0.08,"clips":[{"img":0,"dx":16,"dy":-32,"x":16,"y":16,"w":64,"h":64}]},{"t":0.12,"clips":[{"img":0,"dx":0,"dy":-48}]}]}
]
