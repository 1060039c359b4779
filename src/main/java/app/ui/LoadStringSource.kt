package app.ui

/** Decodifica a chave do componente do item com o codec recebido e devolve o resultado. */
suspend fun loadStringSource(codec: DatabaseCodec, item: CorrectionItem): Any =
    codec.decode(item.componentKey.key)
